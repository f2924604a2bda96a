package app.logging

/**
 * Logger for the SDK's own diagnostics; each message goes to the given targets at the given level.
 * The message is built lazily, only when a target takes it.
 */
interface InternalLogger {

    enum class Level {
        WARN,
        ERROR
    }

    enum class Target {
        USER,
        MAINTAINER,
        TELEMETRY
    }

    fun log(
        level: Level,
        target: Target,
        message: () -> String,
        throwable: Throwable? = null
    )

    fun log(
        level: Level,
        target: List<Target>,
        message: () -> String,
        throwable: Throwable? = null
    )
}
