package app.support

import h40.a_2

object TaggedLogger {
    private var enabled: Boolean = true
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
        // When logging is disabled the method returns early and any pending tag stays set for a
        // later call.
        if (!enabled) return
        // A blank tag logs untagged, and the pending tag is left as it is.
        if (pendingTag.isBlank()) a_2.b.f(message, *args)
        else a_2.b.o(pendingTag).f(message, *args).also {
            pendingTag = ""
        }
    }

    @JvmStatic
    fun logDebug(message: String, vararg args: Any?) {
        if (!enabled) return
        if (pendingTag.isBlank()) a_2.b.i(message, *args)
        else a_2.b.o(pendingTag).i(message, *args).also {
            pendingTag = ""
        }
    }

    @JvmStatic
    fun logInfo(message: String, vararg args: Any?) {
        if (!enabled) return
        if (pendingTag.isBlank()) a_2.b.j(message, *args)
        else a_2.b.o(pendingTag).j(message, *args).also {
            pendingTag = ""
        }
    }

    @JvmStatic
    fun logError(throwable: Throwable, message: String, vararg args: Any?) {
        if (!enabled) return
        if (pendingTag.isBlank()) a_2.b.k(throwable, message, *args)
        else a_2.b.o(pendingTag).k(throwable, message, *args).also {
            pendingTag = ""
        }
    }
}
