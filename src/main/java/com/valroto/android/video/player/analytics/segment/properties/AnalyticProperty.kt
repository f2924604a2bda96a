package com.valroto.android.video.player.analytics.segment.properties

import android.content.Context
import com.valroto.android.video.player.analytics.FoxClientProperties
import com.valroto.android.video.playback.analytics.StreamAnalyticProperties
import com.valroto.android.video.playback.player.args.StreamAd
import com.valroto.android.video.playback.player.args.StreamAssetInfo
import com.valroto.android.video.playback.player.args.StreamBreak
import com.valroto.android.video.player.analytics.segment.AnalyticRequest
import com.valroto.android.video.player.analytics.segment.FoxPlayerMetrics
import com.valroto.android.video.player.analytics.segment.InterruptionType
import com.valroto.android.video.player.analytics.segment.PodIdManager
import com.valroto.android.video.player.analytics.segment.SegmentListenerState
import com.valroto.android.video.player.analytics.segment.VideoEvent

/**
 * An object that computes a value based on the data within a key/value pair of an analytic request.
 */
interface AnalyticProperty {

    /**
     * Computes a value based on the following data, in order, returning the first non-null result:
     * - [AnalyticRequest] object
     * - [Context] object
     * - content-position data
     * - [StreamAnalyticProperties] data structure
     * - [StreamAd] data structure
     * - [PodIdManager] data structure
     * - [FoxPlayerMetrics] data structure
     * - [StreamBreak] data structure
     * - slate data structure
     * - event type with [PodIdManager]
     * - event type
     * - interruption type
     * - [FoxClientProperties] object
     * - [SegmentListenerState] object
     * - and finally the parameterless [getValue].
     */
    fun computeValue(request: AnalyticRequest): Any? {
        // Sources are tried lazily, first to last; the first non-null value wins and later sources
        // are never asked. Because null only means "try the next one", no source can force a null
        // result, and the abstract getValue() is the last resort.
        return getValue(request)
            ?: getValue(request.context)
            ?: getValue(request.contentPosition)
            ?: getValue(request.streamAnalyticProperties)
            ?: getValue(request.streamAd)
            ?: getValue(request.podIdManager)
            ?: getValue(request.foxPlayerMetrics)
            ?: getValue(request.streamBreak)
            ?: getValue(request.streamSlate)
            ?: getValue(request.event, request.podIdManager)
            ?: getValue(request.event)
            ?: getValue(request.interruptionType)
            ?: getValue(request.clientProperties)
            ?: getValue(request.segmentListenerState)
            ?: getValue()
    }

    // segment listener
    fun getValue(segmentListenerState: SegmentListenerState): Any? {
        // Every default returns null, so an implementation overrides only the sources it reads and
        // the chain passes over the rest.
        return null
    }

    /** Fetches a possible value the current playback position of the analytic request. */
    fun getValue(contentPosition: Int?): Any? {
        return null
    }

    /** Fetches a possible value from deep within [StreamAnalyticProperties]. */
    fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? {
        return null
    }

    /** Fetches a possible value the current state of the analytic request. */
    fun getValue(request: AnalyticRequest): Any? {
        return null
    }

    /** Fetches a possible value return property based on an Ad sub-type. */
    fun getValue(streamAd: StreamAd?): Any? {
        return null
    }

    /** Fetches a possible value return property based on an Ad break sub-type. */
    fun getValue(streamBreak: StreamBreak?): Any? {
        return null
    }

    /** Fetches a possible value Slate data sub-type. */
    fun getValue(streamSlate: StreamAssetInfo?): Any? {
        return null
    }

    /** Fetches a possible value return property based on the Pod Id Manager data. */
    fun getValue(podIdManager: PodIdManager): Any? {
        return null
    }

    /** Fetches a possible value return property based on general [FoxPlayerMetrics] data. */
    fun getValue(foxPlayerMetrics: FoxPlayerMetrics?): Any? {
        return null
    }

    /** Fetches a possible value from the underlying [Context] of the analytic request. */
    fun getValue(context: Context): Any? {
        return null
    }

    /** Fetches a possible value from the current [VideoEvent] of the analytic request. */
    fun getValue(event: VideoEvent): Any? {
        return null
    }

    /**
     * Fetches a possible value from the current [VideoEvent] of the analytic request and a [PodIdManager].
     *
     * Supports a `null` [PodIdManager].
     */
    fun getValue(event: VideoEvent, podIdManager: PodIdManager?): Any? {
        return null
    }

    /** Fetches a possible value from the [InterruptionType] of the analytic request. */
    fun getValue(interruptionType: InterruptionType?): Any? {
        return null
    }

    /** Fetches a possible value from the [FoxClientProperties] object. */
    fun getValue(clientProperties: FoxClientProperties?): Any? {
        return null
    }

    /** Fetches the fallback value when no other source yields one. */
    fun getValue(): Any?

    /** Stores the current computed value. */
    fun setValue(value: Any?)
}
