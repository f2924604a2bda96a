package logging

import timber.log.Timber

/**
 * The logger the app writes through: each line goes to the trees planted in Timber, under the
 * call's tag when it has one.
 */
object AppLogger : Logger {

    override fun log(level: LogLevel, throwable: Throwable?, tag: String?, message: String?, vararg args: Any?) {
        if (tag != null) {
            Timber.tag(tag)
        }
        Timber.log(LogLevel.toPriority(level), throwable, formatMessage(message, args))
    }

    @JvmField val instance: Logger = this
}
