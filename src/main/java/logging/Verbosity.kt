package logging

/**
 * How detailed a tracked event or screen is, from the most detailed to the most severe; trackers
 * map it onto their own levels.
 */
enum class Verbosity {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    ASSERT
}
