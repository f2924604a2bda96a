/*
 * Dispatches the ad-end notification for each ad that has pod info. When that ad is the last in
 * its pod, it also passes the break-end callback to the supplied action, so one event can produce
 * both notifications.
 */
package com.valroto.android.video.player.dispatchers.ad.events

import android.util.Log
import com.valroto.android.video.player.args.StreamAd
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.event.FoxAdEvent

class FoxAdEndEvent {
    fun doAdEndEvent(
        adEvent: FoxAdEvent,
        currentPosition: Long,
        contentPosition: Long,
        adEndEvent: (currentPositionMs: Long, contentTimeMs: Long?, streamBreak: StreamBreak, streamAd: StreamAd) -> Unit,
        adBreakEndEvent: (currentPositionMs: Long, contentTimeMs: Long?, streamBreak: StreamBreak) -> Unit,
        adBreakEndEventAction: (adEvent: FoxAdEvent, currentPositionMs: Long, playbackPosition: Long, onAdEvent: (currentPositionMs: Long, contentTimeMs: Long?, streamBreak: StreamBreak) -> Unit) -> Unit
    ) {
        Log.d("DEBUG_MPF_ANDROID", "dispatch AD_END")
        adEvent.ad?.also dispatchAdEnd@{
            // Without pod info nothing is dispatched, though the log line above has already run.
            val adPodInfo = it.adPodInfo ?: return@dispatchAdEnd
            adEndEvent.invoke(
                currentPosition,
                contentPosition,
                adEvent.ad.toStreamBreak(it.duration?.toLong() ?: 0L),
                adEvent.ad.toStreamAd()
            )
            val totalAds = adPodInfo.totalAds?.toInt() ?: 0
            // A missing total becomes 0 and never ends the break; only a positive total equal to
            // the ad's position, e.g. 4 of 4, does.
            if (totalAds > 0 && adPodInfo.adPosition == totalAds) {
                adBreakEndEventAction.invoke(adEvent, currentPosition, contentPosition, adBreakEndEvent)
            }
        }
    }
}
