/*
 * Value pair of a cast playback position and its total duration, in milliseconds.
 */
package com.privoza.delta.videoplayer.mpf.cast

data class FoxCastProgress(val progressMs: Long, val durationMs: Long)
