/*
 * Dispatches the ad-start notification for every event carrying an ad. It first hands the
 * break-start callback to the supplied action when the caller says no break start was sent yet.
 * Unlike the break-start dispatcher, it needs no pod info and reports no flag back.
 */
package com.valroto.android.video.player.dispatchers.ad.events

import android.util.Log
import com.valroto.android.video.player.args.StreamAd
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.args.StreamTrackingData
import com.valroto.android.video.player.event.FoxAdEvent

class FoxAdStartEvent {
    fun doAdStartEvent(
        adEvent: FoxAdEvent,
        currentPosition: Long,
        contentPosition: Long,
        adBreakStartWasCalled: Boolean,
        adBreakStartEvent: (currentPositionMs: Long, contentTimeMs: Long?, streamBreak: StreamBreak) -> Unit,
        adBreakStartEventAction: (adEvent: FoxAdEvent, currentPositionMs: Long, playbackPosition: Long, onAdEvent: (currentPositionMs: Long, contentTimeMs: Long?, streamBreak: StreamBreak) -> Unit) -> Unit,
        adStartEvent: (currentPositionMs: Long, playbackPosition: Long, streamBreak: StreamBreak, streamAd: StreamAd, streamTrackingData: StreamTrackingData) -> Unit
    ) {
        adEvent.ad?.also {
            // Break start goes out before ad start, so listeners see the break open first.
            if (adBreakStartWasCalled.not()) {
                Log.d("DEBUG_MPF_ANDROID", "dispatch AD_BREAK_START")
                adBreakStartEventAction.invoke(
                    adEvent,
                    currentPosition,
                    contentPosition,
                    adBreakStartEvent
                )
            }
            Log.d("DEBUG_MPF_ANDROID", "dispatch AD_START")
            // The ad start always reports current position 0; only the content position comes from
            // the caller.
            adStartEvent.invoke(
                0,
                contentPosition,
                adEvent.ad.toStreamBreak(0L),
                adEvent.ad.toStreamAd(),
                adEvent.ad.toStreamTrackingData()
            )
        }
    }
}
