/*
 * Routes log calls to Timber only while a debug flag is on, optionally under a one-shot tag.
 * `initialize` sets the flag, and `tag` stores a tag that the next log call that actually runs
 * applies through `Timber.tag` and then clears. Every `v`, `d`, `i`, `w` and `e` overload follows
 * that same check-then-tag pattern. The flag and the pending tag are state on a single object,
 * shared by every caller that logs through it.
 */
package com.privoza.delta.analytics.utilities

import timber.log.Timber

object AnalyticsLogger {

    /**
     * Starts as true, so calls made before `initialize` still log.
     */
    private var debugLoggingEnabled: Boolean = true

    /**
     * Any blank value, including a whitespace-only string, means no tag is pending, and such a
     * value is never reset by the log calls.
     */
    private var tag: String = ""

    /**
     * Changes only the flag and leaves any pending tag untouched.
     */
    @JvmStatic
    fun initialize(debugLoggingEnabled: Boolean) {
        this.debugLoggingEnabled = debugLoggingEnabled
    }

    /**
     * Returns the object itself so callers can chain `tag("X").d(...)`. A second `tag` call before
     * any log call replaces the first tag.
     */
    @JvmStatic
    fun tag(tag: String): AnalyticsLogger {
        this.tag = tag
        return this
    }

    /**
     * While logging is disabled, this returns without clearing the tag, so a tag set then stays
     * pending until the next enabled call.
     */
    @JvmStatic
    fun v(message: String, vararg args: Any) {
        if (debugLoggingEnabled) {
            if (tag.isBlank()) {
                Timber.v(message, *args)
            } else {
                Timber.tag(tag).v(message, *args)
                // Clearing after the call makes the tag one-shot: `tag("Net").v("a")` followed by
                // `v("b")` logs "b` under Timber's default tag.
                tag = ""
            }
        }
    }

    @JvmStatic
    fun v(t: Throwable, message: String, vararg args: Any) {
        if (debugLoggingEnabled) {
            if (tag.isBlank()) {
                Timber.v(t, message, *args)
            } else {
                Timber.tag(tag).v(t, message, *args)
                tag = ""
            }
        }
    }

    @JvmStatic
    fun v(t: Throwable) {
        if (debugLoggingEnabled) {
            if (tag.isBlank()) {
                Timber.v(t)
            } else {
                Timber.tag(tag).v(t)
                tag = ""
            }
        }
    }

    @JvmStatic
    fun d(message: String, vararg args: Any) {
        if (debugLoggingEnabled) {
            if (tag.isBlank()) {
                Timber.d(message, *args)
            } else {
                Timber.tag(tag).d(message, *args)
                tag = ""
            }
        }
    }

    @JvmStatic
    fun d(t: Throwable, message: String, vararg args: Any) {
        if (debugLoggingEnabled) {
            if (tag.isBlank()) {
                Timber.d(t, message, *args)
            } else {
                Timber.tag(tag).d(t, message, *args)
                tag = ""
            }
        }
    }

    @JvmStatic
    fun d(t: Throwable) {
        if (debugLoggingEnabled) {
            if (tag.isBlank()) {
                Timber.d(t)
            } else {
                Timber.tag(tag).d(t)
                tag = ""
            }
        }
    }

    @JvmStatic
    fun i(message: String, vararg args: Any) {
        if (debugLoggingEnabled) {
            if (tag.isBlank()) {
                Timber.i(message, *args)
            } else {
                Timber.tag(tag).i(message, *args)
                tag = ""
            }
        }
    }

    @JvmStatic
    fun i(t: Throwable, message: String, vararg args: Any) {
        if (debugLoggingEnabled) {
            if (tag.isBlank()) {
                Timber.i(t, message, *args)
            } else {
                Timber.tag(tag).i(t, message, *args)
                tag = ""
            }
        }
    }

    @JvmStatic
    fun i(t: Throwable) {
        if (debugLoggingEnabled) {
            if (tag.isBlank()) {
                Timber.i(t)
            } else {
                Timber.tag(tag).i(t)
                tag = ""
            }
        }
    }

    @JvmStatic
    fun w(message: String, vararg args: Any) {
        if (debugLoggingEnabled) {
            if (tag.isBlank()) {
                Timber.w(message, *args)
            } else {
                Timber.tag(tag).w(message, *args)
                tag = ""
            }
        }
    }

    @JvmStatic
    fun w(t: Throwable, message: String, vararg args: Any) {
        if (debugLoggingEnabled) {
            if (tag.isBlank()) {
                Timber.w(t, message, *args)
            } else {
                Timber.tag(tag).w(t, message, *args)
                tag = ""
            }
        }
    }

    @JvmStatic
    fun w(t: Throwable) {
        if (debugLoggingEnabled) {
            if (tag.isBlank()) {
                Timber.w(t)
            } else {
                Timber.tag(tag).w(t)
                tag = ""
            }
        }
    }

    /**
     * Unlike the other message overloads, this one accepts null format arguments.
     */
    @JvmStatic
    fun e(message: String, vararg args: Any?) {
        if (debugLoggingEnabled) {
            if (tag.isBlank()) {
                Timber.e(message, *args)
            } else {
                Timber.tag(tag).e(message, *args)
                tag = ""
            }
        }
    }

    @JvmStatic
    fun e(t: Throwable, message: String, vararg args: Any) {
        if (debugLoggingEnabled) {
            if (tag.isBlank()) {
                Timber.e(t, message, *args)
            } else {
                Timber.tag(tag).e(t, message, *args)
                tag = ""
            }
        }
    }

    /**
     * Logs only the throwable, with no message, under the same flag and tag rules.
     */
    @JvmStatic
    fun e(t: Throwable) {
        if (debugLoggingEnabled) {
            if (tag.isBlank()) {
                Timber.e(t)
            } else {
                Timber.tag(tag).e(t)
                tag = ""
            }
        }
    }
}
