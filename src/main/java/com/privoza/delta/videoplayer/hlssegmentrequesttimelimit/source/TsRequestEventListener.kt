/*
 * Gives every load and format callback shown here an empty default body, so an implementer
 * overrides only the events it cares about. The six overridden callbacks (load started, completed,
 * canceled, error, upstream discarded and downstream format changed) do nothing unless replaced.
 */
package com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.source

import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener

import java.io.IOException

interface TsRequestEventListener : MediaSourceEventListener {

    override fun onLoadStarted(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        // No op
    }

    override fun onLoadCompleted(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        // No op
    }

    override fun onLoadCanceled(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        // No op
    }

    /**
     * An implementer that does not override this callback ignores load failures entirely,
     * including those flagged by wasCanceled.
     */
    override fun onLoadError(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        // No op
    }

    override fun onUpstreamDiscarded(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId, mediaLoadData: MediaLoadData) {
        // No op
    }

    /**
     * This is also an empty default: an implementer registered through
     * CompositeMediaSourceEventListener still receives the call but does nothing with it.
     */
    override fun onDownstreamFormatChanged(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, mediaLoadData: MediaLoadData) {
        // No op
    }
}
