/*
 * Context extension that makes a new DmaBlackoutDelegate per call.
 */
package app.playback3

import android.content.Context

fun Context.create(): DmaBlackoutDelegate = DmaBlackoutDelegate(this)
