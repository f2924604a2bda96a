/*
 * Sends the ad-break-start notification at most once per break: the caller passes in whether one
 * was already sent, and the flag callback reports true after dispatching so the caller can pass
 * that back on the next event.
 */
package com.valroto.android.video.player.dispatchers.ad.events

import android.util.Log
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.event.FoxAdEvent

class FoxAdBreakStartEvent {
    fun doAdBreakStartEvent(
        adEvent: FoxAdEvent,
        currentPosition: Long,
        contentPosition: Long,
        adBreakStartWasCalled: Boolean,
        fireEventAction: (currentPositionMs: Long, contentTimeMs: Long?, streamBreak: StreamBreak) -> Unit,
        adBreakStartFlag: (wasSent: Boolean) -> Unit
    ) {
        adEvent.ad?.also {
            // Ads without pod info never start a break.
            if (it.adPodInfo != null && !adBreakStartWasCalled) {
                Log.d("DEBUG_MPF_ANDROID", "dispatch AD_BREAK_START")

                fireEventAction.invoke(
                    currentPosition,
                    contentPosition,
                    adEvent.ad.toStreamBreak(0)
                )
                adBreakStartFlag.invoke(true)
            }
        }
    }
}
