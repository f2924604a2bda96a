/*
 * Fans out every media source event to a list of MediaSourceEventListener instances, so several
 * listeners can observe one source through a single registration. The listener passed to the
 * constructor is always the first entry. add appends more, skips duplicates and returns the same
 * object, so calls can be chained. Each callback forwards its arguments unchanged to each listener
 * in insertion order.
 */
package com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.source

import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener

import java.io.IOException

class CompositeMediaSourceEventListener(listener: MediaSourceEventListener) : MediaSourceEventListener {

    /**
     * The list is ordered and never shrinks: there is no removal, so a listener, once added,
     * receives events for the life of this object.
     */
    private val listeners = mutableListOf<MediaSourceEventListener>()

    init {
        listeners.add(listener)
    }

    fun add(listener: MediaSourceEventListener): CompositeMediaSourceEventListener {
        // Duplicates are judged by equals, so adding the same listener twice still delivers each
        // event to it only once.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
        return this
    }

    override fun onLoadStarted(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        // Calls run one after another on the caller's thread. If a listener throws, the exception
        // propagates and listeners later in the list miss that event.
        for (listener in listeners) {
            listener.onLoadStarted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData)
        }
    }

    override fun onDownstreamFormatChanged(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, mediaLoadData: MediaLoadData) {
        for (listener in listeners) {
            listener.onDownstreamFormatChanged(windowIndex, mediaPeriodId, mediaLoadData)
        }
    }

    override fun onUpstreamDiscarded(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId, mediaLoadData: MediaLoadData) {
        for (listener in listeners) {
            listener.onUpstreamDiscarded(windowIndex, mediaPeriodId, mediaLoadData)
        }
    }

    override fun onLoadCanceled(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        for (listener in listeners) {
            listener.onLoadCanceled(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData)
        }
    }

    override fun onLoadCompleted(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        for (listener in listeners) {
            listener.onLoadCompleted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData)
        }
    }

    override fun onLoadError(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        for (listener in listeners) {
            listener.onLoadError(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData, error, wasCanceled)
        }
    }
}
