/*
 * Describes a value that can be drawn from any of many playback sources: device context, content
 * position, media, ad, ad break, slate, player metrics, client properties, interruption, listener
 * state, video event, pod ids or the whole request. An implementer overrides only the getValue
 * overloads it needs, and every other overload returns null. computeValue takes an
 * AnalyticRequest, tries the overloads in a fixed order and keeps the first non-null result. When
 * every source gives null, it falls back to the stored value from getValue().
 */
package com.valroto.android.video.player.listener.segment.properties

import android.content.Context

import com.valroto.android.video.player.analytics.FoxClientProperties
import com.valroto.android.video.player.analytics.InterruptionType
import com.valroto.android.video.player.args.StreamAd
import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.listener.segment.AnalyticRequest
import com.valroto.android.video.player.analytics.segment.FoxPlayerMetrics
import com.valroto.android.video.player.listener.segment.PodIdManager
import com.valroto.android.video.player.analytics.segment.SegmentListenerState
import com.valroto.android.video.player.listener.segment.VideoEvent

interface AnalyticProperty<T> {
    /**
     * Each single-source overload defaults to null, so computeValue moves past any source an
     * implementer does not override.
     */
    fun getValue(context: Context): T?{
        return null
    }
    fun getValue(contentPosition: Int?): T?{
        return null
    }

    /**
     * This is the only getter every implementer must supply; it is paired with setValue and is
     * consulted last.
     */
    fun getValue(): T?

    fun setValue(value: T?)

    fun getValue(streamMedia: StreamMedia?): T?{
        return null
    }

    fun getValue(streamAd: StreamAd?): T?{
        return null
    }

    fun getValue(streamBreak: StreamBreak?): T?{
        return null
    }

    fun getValue(streamSlate: StreamAssetInfo?): T?{
        return null
    }

    fun getValue(foxPlayerMetrics: FoxPlayerMetrics?): T?{
        return null
    }

    fun getValue(clientProperties: FoxClientProperties?): T?{
        return null
    }

    fun getValue(interruptionType: InterruptionType?): T?{
        return null
    }

    fun getValue(segmentListenerState: SegmentListenerState): T?{
        return null
    }

    fun getValue(event: VideoEvent): T?{
        return null
    }

    fun getValue(event: VideoEvent, podIdManager: PodIdManager?): T?{
        return null
    }

    fun getValue(request: AnalyticRequest): T?{
        return null
    }

    fun getValue(podIdManager: PodIdManager): T?{
        return null
    }

    // Tries each source of the request in turn and returns the first non-null value.
    fun computeValue(request: AnalyticRequest): T?{
        // The whole-request overload comes first, so a value built from the entire request wins
        // over any single-source value.
        var value : T? = getValue(request)
        if(value == null){
            value = getValue(request.context)
            if(value == null){
                value = getValue(request.contentPosition)
                if(value == null){
                    value = getValue(request.streamAnalyticProperties)
                    if(value == null){
                        value = getValue(request.streamAd)
                        if(value == null){
                            value = getValue(request.podIdManager)
                            if(value == null){
                                value = getValue(request.foxPlayerMetrics)
                                if(value == null){
                                    value = getValue(request.streamBreak)
                                    if(value == null){
                                        value = getValue(request.streamSlate)
                                        if(value == null){
                                            // The event-plus-pod overload runs before the
                                            // event-only one, so a property overriding both gets
                                            // the pod-aware result.
                                            value = getValue(request.event, request.podIdManager)
                                            if(value == null){
                                                value = getValue(request.event)
                                                if(value == null){
                                                    value = getValue(request.interruptionType)
                                                    if(value == null){
                                                        value = getValue(request.clientProperties)
                                                        if(value == null) {
                                                            value =
                                                                getValue(request.segmentListenerState)
                                                            if (value == null){
                                                                // The stored value shows only when every source
                                                                // above returned null, so an override that returns a
                                                                // non-null default hides it.
                                                                value = getValue()
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is null only when every overload, including getValue(), returned null.
        return value
    }
}
