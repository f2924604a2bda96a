/*
 * Turns a slate start event into one callback call: it reads the event's slate, logs the event
 * type, and passes the position, media, tracking data and asset info.
 */
package com.valroto.android.video.player.dispatchers.slate.events

import android.util.Log
import com.valroto.android.video.player.event.FoxSlateEvent
import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.args.StreamTrackingData
import kotlin.jvm.functions.Function4

class FoxCommercialBreakSlateStartEvent {

    fun doCommercialBreakSlateStartEvent(
        slateEvent: FoxSlateEvent,
        currentPosition: Long,
        fireEventAction: Function4<Long, StreamMedia, StreamTrackingData?, StreamAssetInfo, Unit>,
    ) {
        val slate = slateEvent.slate
        Log.d("DEBUG_MPF_ANDROID", "dispatch ${slateEvent.eventType}")
        // Tracking data is forwarded as it is, including null, in third place, matching the
        // Function4 parameter order.
        fireEventAction.invoke(
            currentPosition,
            slate.streamMedia,
            slate.streamTrackingData,
            slate.streamAssetInfo,
        )
    }
}
