/*
 * Forwards commercial-break slate start, progress and end notifications to three per-phase
 * helpers, each built on first use and then reused for the life of this delegate. Each dispatch
 * method writes a debug log line under a fixed tag, then passes the event, the playback position
 * and a caller-supplied callback to the matching helper. The helper reads the slate's fields and
 * invokes the callback. The three paths share no state, and the code imposes no order on their
 * calls. Only the start path differs: it takes a four-argument callback that also receives
 * tracking data, which may be null.
 */
package com.valroto.android.video.player.dispatchers.slate

import android.util.Log
import com.valroto.android.video.player.dispatchers.slate.events.FoxCommercialBreakSlateEndEvent
import com.valroto.android.video.player.dispatchers.slate.events.FoxCommercialBreakSlateProgressEvent
import com.valroto.android.video.player.dispatchers.slate.events.FoxCommercialBreakSlateStartEvent
import com.valroto.android.video.player.event.FoxSlateEvent
import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.args.StreamTrackingData
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4

class FoxSlateEventDispatcherDelegate {

    /**
     * Kotlin's default lazy is synchronized, so each helper is created exactly once, even if
     * several threads trigger it at the same time.
     */
    private val foxCommercialBreakSlateStartEvent by lazy { FoxCommercialBreakSlateStartEvent() }
    private val foxCommercialBreakSlateProgressEvent by lazy { FoxCommercialBreakSlateProgressEvent() }
    private val foxCommercialBreakSlateEndEvent by lazy { FoxCommercialBreakSlateEndEvent() }

    fun dispatchCommercialBreakSlateEndEvent(
        event: FoxSlateEvent,
        currentPosition: Long,
        fireSlateEvent: Function3<Long, StreamMedia, StreamAssetInfo, Unit>,
    ) {
        Log.d("DEBUG_MPF_ANDROID", "FoxSlateEventDispatchers -> dispatchCommercialBreakSlateEndEvent")
        foxCommercialBreakSlateEndEvent.doCommercialBreakSlateEndEvent(
            event,
            currentPosition,
            fireSlateEvent,
        )
    }

    fun dispatchCommercialBreakSlateProgressEvent(
        event: FoxSlateEvent,
        currentPosition: Long,
        fireSlateEvent: Function3<Long, StreamMedia, StreamAssetInfo, Unit>,
    ) {
        Log.d("DEBUG_MPF_ANDROID", "FoxSlateEventDispatchers -> dispatchCommercialBreakSlateProgressEvent")
        foxCommercialBreakSlateProgressEvent.doCommercialBreakSlateProgressEvent(
            event,
            currentPosition,
            fireSlateEvent,
        )
    }

    /**
     * Unlike the end and progress paths, this callback's third parameter is the slate's nullable
     * tracking data, placed before the asset info.
     */
    fun dispatchCommercialBreakSlateStartEvent(
        event: FoxSlateEvent,
        currentPosition: Long,
        fireSlateEvent: Function4<Long, StreamMedia, StreamTrackingData?, StreamAssetInfo, Unit>,
    ) {
        Log.d("DEBUG_MPF_ANDROID", "FoxSlateEventDispatchers -> dispatchCommercialBreakSlateStartEvent")
        foxCommercialBreakSlateStartEvent.doCommercialBreakSlateStartEvent(
            event,
            currentPosition,
            fireSlateEvent,
        )
    }
}
