/*
 * Gathers everything one video analytics event needs, including the event, Android context,
 * stream, ad, break, slate, player metrics and listener state, and turns it into a property map.
 * By default every VideoProperty value is tried, and each one computes its value from this request
 * only when its scope matches the event's type.
 */
package com.valroto.android.video.player.analytics.segment

import android.content.Context
import com.valroto.android.video.player.analytics.FoxClientProperties
import com.valroto.android.video.playback.analytics.StreamAnalyticProperties
import com.valroto.android.video.playback.player.args.StreamAd
import com.valroto.android.video.playback.player.args.StreamAssetInfo
import com.valroto.android.video.playback.player.args.StreamBreak
import com.valroto.android.video.player.analytics.segment.properties.VideoProperty

data class AnalyticRequest(
        val event: VideoEvent,
        val context: Context,
        val contentPosition: Int?,
        val streamAnalyticProperties: StreamAnalyticProperties?,
        val streamAd: StreamAd?,
        val podIdManager: PodIdManager,
        val foxPlayerMetrics: FoxPlayerMetrics?,
        val streamBreak: StreamBreak?,
        val streamSlate: StreamAssetInfo?,
        val interruptionType: InterruptionType?,
        val clientProperties: FoxClientProperties?,
        val segmentListenerState: SegmentListenerState,
        val properties: List<VideoProperty> = VideoProperty.values().toList(),
) {
    /**
     * The infix and binds tighter than !=, so the type and scope bits are ANDed first: type 0b0101
     * with scope 0b0100 gives nonzero and computes, while scope 0b0010 gives 0 and yields null.
     * Nulls and values with an empty toString are then dropped, which is why the cast to non-null
     * values holds, and toMap keeps the last value for a repeated key.
     */
    fun resolveProperties(): Map<String, Any> = properties
            .map { prop ->
                prop.key to
                        if(event.type and prop.scope != 0) {
                            prop.computeValue(this)
                        } else {
                            null
                        }
            }
            .filter { (_, v) ->
                !(v == null || v.toString().isEmpty())
            }
            .toMap() as Map<String, Any>
}
