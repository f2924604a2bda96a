package app.logging3

import logging.LogLevel
import logging.Logger
import r21.a_2

class LoggerAdapter : Logger {

    /**
     * Without a tag the receiver itself is used, so logging falls back to the untagged logger.
     */
    private fun a_2.b_2.forLogTag(tag: String?): a_2.c_2 {
        return if (tag != null) {
            q(tag)
        } else {
            this
        }
    }

    override fun log(
        level: LogLevel,
        throwable: Throwable?,
        tag: String?,
        message: String?,
        vararg args: Any?
    ) {
        // Converts the shared LogLevel to the priority value m expects.
        val appLevel = LogLevel.toPriority(level)

        a_2.a.forLogTag(tag).m(
            appLevel,
            throwable,
            message,
            *args
        )
    }
}
