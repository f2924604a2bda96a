package com.valroto.android.video.player.dispatchers.slate.events

import android.util.Log
import com.valroto.android.video.player.event.FoxSlateEvent
import functions.ComposableFunction3

class FoxCommercialBreakSlateEndEvent {

    /**
     * Forwards the slate's media and asset info, together with the player position, to the
     * caller's callback. Nothing is filtered or buffered, so each call fires exactly once.
     */
    fun doCommercialBreakSlateEndEvent(
        slateEvent: FoxSlateEvent,
        currentPosition: Long,
        fireEventAction: ComposableFunction3,
    ) {
        val slate = slateEvent.slate
        Log.d("DEBUG_MPF_ANDROID", "dispatch ${slateEvent.eventType}")
        fireEventAction.invoke(
            currentPosition,
            slate.streamMedia,
            slate.streamAssetInfo,
        )
    }
}
