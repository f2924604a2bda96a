package com.valroto.android.video.player.extensions

/**
 * How long a toast stays on screen; maps to Toast.LENGTH_SHORT and Toast.LENGTH_LONG.
 */
enum class ToastLength {
    LENGTH_SHORT,
    LENGTH_LONG
}
