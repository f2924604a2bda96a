package loglevel

/**
 * How verbose a telemetry record is, from the most detailed to the most severe.
 */
enum class LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    ASSERT
}
