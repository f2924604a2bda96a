/*
 * Converts dp to pixels at the system density, and adding 0.5 rounds the result to the nearest
 * pixel.
 */
package com.valroto.android.video.player.extensions

import android.content.res.Resources

fun Int.dpToPx(): Int =
    (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
