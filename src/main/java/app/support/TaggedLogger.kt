/*
 * A process-wide wrapper around Timber. It can switch all logging off and lets the caller set a
 * tag that applies to one log call only.
 */
package app.support

import timber.log.Timber

object TaggedLogger {
    private var enabled: Boolean = true
    /**
     * The tag is shared by all callers: tag() sets it, and the next log call with a non-blank tag
     * clears it.
     */
    private var pendingTag: String = ""

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @JvmStatic
    fun tag(tag: String): TaggedLogger {
        pendingTag = tag
        return this
    }

    @JvmStatic
    fun logTrace(message: String, vararg args: Any?) {
        // When logging is disabled the call returns before the tag is cleared, so a tag set now
        // stays in place for the next enabled call.
        if (!enabled) return
        if (pendingTag.isBlank()) Timber.v(message, *args)
        else Timber.tag(pendingTag).v(message, *args).also {
            pendingTag = ""
        }
    }

    @JvmStatic
    fun logDebug(message: String, vararg args: Any?) {
        // Works the same way as logTrace, at debug level.
        if (!enabled) return
        if (pendingTag.isBlank()) Timber.d(message, *args)
        else Timber.tag(pendingTag).d(message, *args).also {
            pendingTag = ""
        }
    }

    @JvmStatic
    fun logInfo(message: String, vararg args: Any?) {
        // Works the same way as logTrace, at info level.
        if (!enabled) return
        if (pendingTag.isBlank()) Timber.i(message, *args)
        else Timber.tag(pendingTag).i(message, *args).also {
            pendingTag = ""
        }
    }

    @JvmStatic
    fun logError(throwable: Throwable, message: String, vararg args: Any?) {
        // Works the same way as logTrace, at error level, and passes the throwable to Timber.
        if (!enabled) return
        if (pendingTag.isBlank()) Timber.e(throwable, message, *args)
        else Timber.tag(pendingTag).e(throwable, message, *args).also {
            pendingTag = ""
        }
    }
}
