/*
 * Sends the ad-break-end notification when the last ad of a pod is reached, then reports false
 * through the flag callback so the caller's break-started state is cleared.
 */
package com.valroto.android.video.player.dispatchers.ad.events

import android.util.Log
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.event.FoxAdEvent

class FoxAdBreakEndEvent {
    fun doAdBreakEndEvent(
        adEvent: FoxAdEvent,
        currentPosition: Long,
        contentPosition: Long,
        fireEventAction: (currentPositionMs: Long, contentTimeMs: Long?, streamBreak: StreamBreak) -> Unit,
        adBreakStartFlag: (istarted: Boolean) -> Unit
    ) {
        adEvent.ad?.adPodInfo?.let {
            // Example: adPosition 3 of totalAds 3 dispatches, while 2 of 3 does not. A pod that
            // reports zero ads also dispatches.
            if (it.totalAds == 0 || it.adPosition == it.totalAds) {
                Log.d("DEBUG_MPF_ANDROID", "dispatch AD_BREAK_END")
                fireEventAction.invoke(
                    currentPosition,
                    contentPosition,
                    adEvent.ad.toStreamBreak(it.maxDuration?.toLong() ?: 0L)
                )

                adBreakStartFlag.invoke(false)
            }
        }
    }
}
