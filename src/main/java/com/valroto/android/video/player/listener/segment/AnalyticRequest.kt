/*
 * Carries one video event together with the player, ad, break, slate and pod-counter state around
 * it, and builds the analytics property map by letting each VideoProperty whose scope bits match
 * the event's type compute its value from this request.
 */
package com.valroto.android.video.player.listener.segment

import android.content.Context
import com.valroto.android.video.player.analytics.FoxClientProperties
import com.valroto.android.video.player.analytics.InterruptionType
import com.valroto.android.video.player.args.StreamAd
import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.analytics.segment.FoxPlayerMetrics
import com.valroto.android.video.player.analytics.segment.SegmentListenerState
import com.valroto.android.video.player.listener.segment.properties.VideoProperty

data class AnalyticRequest(
    val event: VideoEvent,
    val context: Context,
    val contentPosition: Int?,
    val streamAnalyticProperties: StreamMedia?,
    val streamAd: StreamAd?,
    val podIdManager: PodIdManager,
    val foxPlayerMetrics: FoxPlayerMetrics?,
    val streamBreak: StreamBreak?,
    val streamSlate: StreamAssetInfo?,
    val interruptionType: InterruptionType?,
    val clientProperties: FoxClientProperties?,
    val segmentListenerState: SegmentListenerState,
    val properties: List<VideoProperty> = VideoProperty.values().toList()
) {

    fun resolveProperties(): Map<String, Any> {
        // A property is computed only when its scope shares a bit with event.type. For example,
        // PLAYBACK_PAUSED (64) is computed for a scope that holds bit 64, while
        // NIELSEN_ID3_TAG_DETECTED has type 0 and so always yields an empty map. Null values and
        // values whose text is empty are dropped, and on duplicate keys toMap keeps the last one.
        return properties
            .map { it.key to if ((it.scope and event.type) == 0) null else it.computeValue(this) }
            .filter { it.second != null && it.second.toString().isNotEmpty() }
            .toMap() as Map<String, Any>

    }
}
