package com.privoza.delta.common.util

import android.os.Handler
import android.os.HandlerThread

/**
 * Null-tolerant helpers for tearing down handlers and their threads.
 */
object HandlerUtils {

    /**
     * Removes the callbacks and messages posted with [token]; a null token removes all of them.
     */
    @JvmStatic
    fun removeCallbacksAndMessages(handler: Handler?, token: Any?) {
        handler?.removeCallbacksAndMessages(token)
    }

    @JvmStatic
    fun removeAllCallbacksAndMessages(handler: Handler?) {
        removeCallbacksAndMessages(handler, null)
    }

    /**
     * Stops the thread's looper; [safely] lets the messages already due be handled first.
     */
    @JvmStatic
    fun quit(handlerThread: HandlerThread?, safely: Boolean) {
        if (safely) {
            handlerThread?.quitSafely()
        } else {
            handlerThread?.quit()
        }
    }
}
