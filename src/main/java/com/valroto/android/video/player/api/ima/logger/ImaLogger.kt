package com.valroto.android.video.player.api.ima.logger

import android.util.Log

private const val TAG = "IMA_LOGGER"

/**
 * Debug lines for the IMA ad flow, all under one tag so they can be filtered together.
 */
fun imaDebugLog(message: String) {
    Log.d(TAG, message)
}

/**
 * The warning variant prefixes "AndroidPlayer -> " so it can be told apart from debug lines under
 * the same tag.
 */
fun imaWarningLog(message: String) {
    Log.w(TAG, "AndroidPlayer -> $message")
}
