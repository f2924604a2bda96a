package com.valroto.android.video.player.utils

import android.util.Log

/**
 * Writes messages meant for the app developer integrating the player SDK to the console, such as a
 * mandatory setting that was left out and made playback fail.
 */
object PlayerSDKConsoleLogger {

    private const val TAG = "PlayerSDK"

    @JvmStatic
    fun logPlaybackFailureError(message: String) {
        Log.e(TAG, "Playback failure -> $message")
    }
}
