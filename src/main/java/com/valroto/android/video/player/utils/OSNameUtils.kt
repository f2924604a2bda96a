package com.valroto.android.video.player.utils

import android.content.Context

private const val FIRE_TV_FEATURE = "amazon.hardware.fire_tv"

/**
 * The name of the operating system the player runs on, as used in the application name of the
 * user agent: "FireTV" on Amazon Fire TV devices, "Android" otherwise and when no Context is given.
 */
fun getOSName(context: Context?): String {
    return if (context?.packageManager?.hasSystemFeature(FIRE_TV_FEATURE) == true) "FireTV" else "Android"
}
