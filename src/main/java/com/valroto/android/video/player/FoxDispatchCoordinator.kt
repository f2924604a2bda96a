/*
 * Runs one listener callback, logging a warning and reporting through onError when it throws or
 * takes 3000 ms or more; reports are skipped when the listener is a DataDogEventLogger.
 */
package com.valroto.android.video.player

import android.util.Log

class FoxDispatchCoordinator {

    fun safeDispatch(
        functionName: String,
        listener: FoxPlayer.EventListener,
        onError: ((String) -> Unit)?,
        function: () -> Unit
    ) {
        // Joined with no separator, e.g. "onPlay" plus "Logger" gives "onPlayLogger".
        val listenerInfo = functionName + listener::class.java.simpleName
        try {
            val start = System.currentTimeMillis()
            function()
            val end = System.currentTimeMillis()
            // If function throws, this timing check is skipped and only the catch branch reports.
            if (end - start >= 3000) {
                val msg = "Took " + (end - start) + " ms to complete $listenerInfo"
                Log.w("AndroidPlayer", msg)
                if (listener !is DataDogEventLogger) {
                    onError?.invoke(msg)
                }
            }
        } catch (exception: Exception) {
            Log.w("AndroidPlayer", "Exception occurred in: $listenerInfo")
            Log.w("AndroidPlayer", "Exception handled: ${exception.message}\n${Log.getStackTraceString(exception)}")
            if (listener !is DataDogEventLogger) {
                onError?.invoke("$listenerInfo ${exception.message}")
            }
        }
    }
}
