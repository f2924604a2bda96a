/*
 * Routes player ad callbacks to seven event handlers, each created lazily on first use and then
 * reused by this delegate. Callers supply a FoxAdEvent, playback positions and callback lambdas,
 * and the handler decides whether and how to invoke those lambdas. The only state kept here is the
 * ad break flag; the break start and end handlers receive a setter lambda for it, and it gates
 * progress and ad end dispatch. The ad start and ad end handlers also get references to this
 * class's own break dispatch methods, so a break start or end can be raised from inside them.
 */
package com.valroto.android.video.player.dispatchers.ad

import android.util.Log
import com.valroto.android.video.player.args.StreamAd
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.args.StreamTrackingData
import com.valroto.android.video.player.dispatchers.ad.events.FoxAdBreakEndEvent
import com.valroto.android.video.player.dispatchers.ad.events.FoxAdBreakStartEvent
import com.valroto.android.video.player.dispatchers.ad.events.FoxAdEndEvent
import com.valroto.android.video.player.dispatchers.ad.events.FoxAdMonitorEndEvent
import com.valroto.android.video.player.dispatchers.ad.events.FoxAdMonitorStartEvent
import com.valroto.android.video.player.dispatchers.ad.events.FoxAdProgressEvent
import com.valroto.android.video.player.dispatchers.ad.events.FoxAdStartEvent
import com.valroto.android.video.player.event.FoxAdEvent

class FoxAdEventDispatcherDelegate {
    // Set by the ad break callbacks; ad end and progress events are only dispatched while it is true.
    private var adBreakStartWasCalled = false
    private val foxAdBreakStartEvent: FoxAdBreakStartEvent by lazy { FoxAdBreakStartEvent() }
    private val foxAdBreakEndEvent: FoxAdBreakEndEvent by lazy { FoxAdBreakEndEvent() }
    private val foxAdStartEvent: FoxAdStartEvent by lazy { FoxAdStartEvent() }
    /**
     * Kept as a single instance so its last tick position carries over between progress calls
     * until resetLastTickPosition clears it.
     */
    private val foxAdProgressEvent: FoxAdProgressEvent by lazy { FoxAdProgressEvent() }
    private val foxAdEndEvent: FoxAdEndEvent by lazy { FoxAdEndEvent() }
    private val foxAdMonitorStartEvent: FoxAdMonitorStartEvent by lazy { FoxAdMonitorStartEvent() }
    private val foxAdMonitorEndEvent: FoxAdMonitorEndEvent by lazy { FoxAdMonitorEndEvent() }

    fun dispatchAdMonitorStartEvent(
        adEvent: FoxAdEvent,
        position: Long,
        fireEventAction: (position: Long) -> Unit
    ) {
        Log.d("DEBUG_MPF_ANDROID", "FoxAdEventDispatchers -> dispatchAdMonitorStartEvent")
        // Monitor events neither read nor change the break flag, so they are handed on whatever
        // the break state is; the position is passed on as the ad start position.
        foxAdMonitorStartEvent.doAdMonitorStartEvent(
            adEvent = adEvent,
            adStartPosition = position,
            fireEventAction = fireEventAction
        )
    }

    fun dispatchAdMonitorEndEvent(
        adEvent: FoxAdEvent,
        position: Long,
        fireEventAction: (Long, Long, String) -> Unit
    ) {
        Log.d("DEBUG_MPF_ANDROID", "FoxAdEventDispatchers -> dispatchAdMonitorEndEvent")
        foxAdMonitorEndEvent.doAdMonitorEndEvent(
            adEvent = adEvent,
            position = position,
            fireEventAction = fireEventAction
        )
    }
    /**
     * The flag is passed by value, so the handler sees a snapshot taken at call time. Changes made
     * through the setter lambda are not reflected in that snapshot during the same call.
     */
    fun dispatchAdBreakStartEvent(adEvent: FoxAdEvent,currentPosition: Long,contentPosition: Long, adBreakStartEvent: (Long, Long?, StreamBreak) -> Unit) {
        Log.d("DEBUG_MPF_ANDROID", "FoxAdEventDispatchers -> dispatchAdBreakStartEvent")
        foxAdBreakStartEvent.doAdBreakStartEvent(
            adEvent = adEvent,
            currentPosition = currentPosition,
            contentPosition = contentPosition,
            adBreakStartWasCalled = adBreakStartWasCalled,
            fireEventAction = adBreakStartEvent,
            adBreakStartFlag = { adBreakStartWasCalled = it }
        )
    }

    /**
     * Unlike break start, the handler receives only the setter and not the current flag, so any
     * check against the previous break state has to happen on its side.
     */
    fun dispatchAdBreakEndEvent(adEvent: FoxAdEvent,currentPosition: Long,contentPosition: Long, adBreakEndEvent: (Long, Long?, StreamBreak) -> Unit) {
        Log.d("DEBUG_MPF_ANDROID", "FoxAdEventDispatchers -> dispatchAdBreakEndEvent")
        foxAdBreakEndEvent.doAdBreakEndEvent(
            adEvent = adEvent,
            currentPosition = currentPosition,
            contentPosition = contentPosition,
            fireEventAction = adBreakEndEvent,
            adBreakStartFlag = { adBreakStartWasCalled = it }
        )
    }

    /**
     * Passing ::dispatchAdBreakStartEvent means any break start the handler raises goes through
     * the same logging and flag update as a direct call, rather than through the bare
     * adBreakStartEvent lambda.
     */
    fun dispatchAdStartEvent(
        adEvent: FoxAdEvent,
        currentPosition: Long,
        contentPosition: Long,
        adBreakStartEvent: (Long, Long?, StreamBreak) -> Unit,
        adStartEvent: (Long, Long, StreamBreak, StreamAd, StreamTrackingData) -> Unit,
    ) {
        Log.d("DEBUG_MPF_ANDROID", "FoxAdEventDispatchers -> dispatchAdStartEvent")
        foxAdStartEvent.doAdStartEvent(
            adEvent = adEvent,
            currentPosition = currentPosition,
            contentPosition = contentPosition,
            adBreakStartWasCalled = adBreakStartWasCalled,
            adBreakStartEvent = adBreakStartEvent,
            adStartEvent = adStartEvent,
            adBreakStartEventAction = ::dispatchAdBreakStartEvent
        )
    }

    fun dispatchAdProgressEvent(
        adEvent: FoxAdEvent,
        currentPosition: Long,
        adTickDispatchEvent: (Long, Long, Int, StreamBreak, StreamAd) -> Unit,
        onLiveAdTick: (streamBreak: StreamBreak) -> Unit
    ) {
        // Ticks that arrive while the flag is false are dropped without a log line, so progress
        // lambdas never fire outside a flagged break.
        if (adBreakStartWasCalled) {
            foxAdProgressEvent.doAdProgressTick(
                adEvent = adEvent,
                currentPosition = currentPosition,
                adTickDispatchEvent = adTickDispatchEvent,
                onLiveAdTick = onLiveAdTick
            )
        }
    }

    /**
     * Calling this before any tick still creates the lazy progress handler, because reading the
     * delegated property initializes it.
     */
    fun resetLastTickPosition() {
        foxAdProgressEvent.resetLastTickPosition()
    }

    fun dispatchAdEndEvent(
        adEvent: FoxAdEvent,
        currentPosition: Long,
        contentPosition: Long,
        adEndEvent: (Long, Long?, StreamBreak, StreamAd) -> Unit,
        adBreakEndEvent: (Long, Long?, StreamBreak) -> Unit,
    ) {
        Log.d("DEBUG_MPF_ANDROID", "FoxAdEventDispatchers -> dispatchAdEndEvent")
        // The log above runs before this check, so an ignored ad end still appears in the debug
        // output.
        if (adBreakStartWasCalled) {
            // adBreakEndEventAction goes back through dispatchAdBreakEndEvent, so a break end
            // raised here can also update the flag.
            foxAdEndEvent.doAdEndEvent(
                adEvent = adEvent,
                currentPosition = currentPosition,
                contentPosition = contentPosition,
                adEndEvent = adEndEvent,
                adBreakEndEvent = adBreakEndEvent,
                adBreakEndEventAction = ::dispatchAdBreakEndEvent
            )
        }
    }
}
