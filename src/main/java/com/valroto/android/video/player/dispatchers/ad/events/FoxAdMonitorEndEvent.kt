package com.valroto.android.video.player.dispatchers.ad.events

import android.util.Log
import com.valroto.android.video.player.event.FoxAdEvent

private typealias onAdEventEnd = (currentPositionMs: Long, errorCode: Long, errorMessage: String) -> Unit

class FoxAdMonitorEndEvent {
    fun doAdMonitorEndEvent(adEvent: FoxAdEvent, position: Long, fireEventAction: onAdEventEnd) {
        // Only events carrying an error dispatch; otherwise nothing is sent. A missing code or
        // message is sent as 0 or an empty text.
        adEvent.adError?.also {
            Log.d("DEBUG_MPF_ANDROID", "dispatch ${adEvent.adType}")
            fireEventAction.invoke(
                position,
                it.errorCode ?: 0L,
                it.errorMessage ?: ""
            )
        }
    }
}
