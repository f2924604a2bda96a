package com.valroto.android.video.player.dispatchers.ad.events

import android.util.Log
import com.valroto.android.video.player.event.FoxAdEvent

class FoxAdMonitorStartEvent {
    /**
     * The monitor start carries no ad data, so only the position where monitoring began is sent.
     */
    fun doAdMonitorStartEvent(adEvent: FoxAdEvent, adStartPosition: Long, fireEventAction: (position: Long) -> Unit) {
        Log.d("DEBUG_MPF_ANDROID", "dispatch ${adEvent.adType}")
        fireEventAction.invoke(adStartPosition)
    }
}
