/*
 * Turns a slate end event into one callback call: it reads the event's slate, logs the event type,
 * and passes the unchanged position, the slate's media and its asset info.
 */
package com.valroto.android.video.player.dispatchers.slate.events

import android.util.Log
import com.valroto.android.video.player.event.FoxSlateEvent
import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamMedia
import kotlin.jvm.functions.Function3

class FoxCommercialBreakSlateEndEvent {

    fun doCommercialBreakSlateEndEvent(
        slateEvent: FoxSlateEvent,
        currentPosition: Long,
        fireEventAction: Function3<Long, StreamMedia, StreamAssetInfo, Unit>,
    ) {
        val slate = slateEvent.slate
        Log.d("DEBUG_MPF_ANDROID", "dispatch ${slateEvent.eventType}")
        // The callback runs synchronously on the caller's thread, so any exception it throws
        // reaches the dispatcher.
        fireEventAction.invoke(
            currentPosition,
            slate.streamMedia,
            slate.streamAssetInfo,
        )
    }
}
