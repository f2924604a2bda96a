/*
 * Implements the shared Logger by forwarding each call to Timber, converting the level to a
 * priority and applying the tag only when one is given.
 */
package app.logging3

import logging.LogLevel
import logging.Logger
import timber.log.Timber

class LoggerAdapter : Logger {

    /**
     * A null tag logs through the Forest untagged.
     */
    private fun Timber.Forest.forLogTag(tag: String?): Timber.Tree {
        return if (tag != null) {
            tag(tag)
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
        // Converts the shared LogLevel to the priority value log expects.
        val appLevel = LogLevel.toPriority(level)

        Timber.Forest.forLogTag(tag).log(
            appLevel,
            throwable,
            message,
            *args
        )
    }
}
