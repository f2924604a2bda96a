package app.logging4

/**
 * Declared from quietest to most verbose: Logger2 lets a message out when minLevel is at or
 * above its level, so NONE lets nothing out.
 */
enum class LogLevel {
    NONE,
    ERROR,
    WARN,
    INFO,
    DEBUG,
    TRACE
}
