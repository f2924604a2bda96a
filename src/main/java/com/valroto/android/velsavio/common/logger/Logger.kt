package com.valroto.android.velsavio.common.logger

import android.util.Log

/**
 * The SDK's log: each call writes one line to logcat under the caller's tag, with the stack trace
 * of the throwable when one is given.
 */
object Logger {

    @JvmStatic
    fun v(tag: String, message: String?) {
        Log.v(tag, message.orEmpty())
    }

    @JvmStatic
    fun d(tag: String, message: String?) {
        Log.d(tag, message.orEmpty())
    }

    @JvmStatic
    fun i(tag: String, message: String?) {
        Log.i(tag, message.orEmpty())
    }

    @JvmStatic
    fun w(tag: String, message: String?) {
        Log.w(tag, message.orEmpty())
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, message: String?, throwable: Throwable? = null) {
        Log.e(tag, message.orEmpty(), throwable)
    }
}
