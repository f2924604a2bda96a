/*
 * Holds the stream id and type that CastConfigKt serializes as "watch".
 */
package com.valroto.android.video.player.ext.cast

data class CastConfigWatch(
    private val streamId: String,
    private val streamType: String,
)
