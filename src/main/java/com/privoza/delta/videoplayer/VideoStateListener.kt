/*
 * Declares three callbacks for stream events: ID3 asset ids, dropped frames and input format
 * changes.
 */
package com.privoza.delta.videoplayer

import com.google.android.exoplayer2.Format

interface VideoStateListener {
    fun onId3Tag(assetId: String?)

    fun onDroppedFrames(count: Int, elapsed: Long)

    fun onVideoInputFormatChanged(startTimeMs: Long, trackFormat: Format?)
}
