/*
 * Turns the ad session's analytics callbacks into ad and slate events for the player, and keeps a
 * live asset metadata service in step with what is on screen. Break start saves the current asset
 * state; each advert start replaces it with the advert's own info, and every advert end and break
 * end puts the saved state back. A non-filler advert sends AD_STARTED and then AD_PROGRESS once a
 * second. A filler advert sends slate start and slate progress events instead. Only one progress
 * timer exists at a time, and it is cancelled on each transition, on session error, on early
 * return and on lifecycle stop. Most callbacks do nothing when no metadata service was supplied.
 */
package com.valroto.android.video.player.yospace.listener

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.valroto.android.video.player.FASTLiveAssetMetadataService
import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.event.FoxAd
import com.valroto.android.video.player.event.FoxAdEvent
import com.valroto.android.video.player.event.FoxAdEventType
import com.valroto.android.video.player.event.FoxSlate
import com.valroto.android.video.player.event.FoxSlateEvent
import com.valroto.android.video.player.event.FoxSlateEventType
import com.valroto.android.video.player.logging.FoxLogUtil.FoxLogger
import com.valroto.android.video.player.providers.CoroutineProvider
import com.valroto.android.video.player.type.YospaceStreamPlayer
import com.valroto.android.video.player.yospace.toFoxAd
import com.valroto.android.video.player.yospace.toStreamAds
import com.valroto.android.video.player.yospace.toStreamAssetInfo
import com.valroto.android.video.player.yospace.toStreamBreak
import vast2.AdBreak2
import vast2.Advert
import vast2.AnalyticsObserver
import vast2.PlaybackSession
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch
import com.google.android.exoplayer2.Player

/**
 * Adds itself to the given lifecycle in init, so ON_STOP can cancel the timer and detach it; with
 * a null lifecycle, only the session callbacks ever cancel the timer.
 */
internal class YospaceAnalyticEventObserver(
    private val player: YospaceStreamPlayer?,
    private val liveAssetInfoService: FASTLiveAssetMetadataService?,
    lifecycle: Lifecycle?
) : AnalyticsObserver, LifecycleObserver {

    /**
     * Set in onAdvertStart because onAdvertEnd receives no advert and needs this one to build the
     * end event; cleared at every advert end.
     */
    private var cachedAd: Advert? = null
    /**
     * Held from break start until break end; onAdvertStart reads its advert count and falls back
     * to it when the inventory has no break.
     */
    private var cachedAdBreak: AdBreak2? = null
    /**
     * Asset state as it was before the break; it is restored after each advert, so between adverts
     * in a break the service reverts to pre-break info until the next advert starts.
     */
    private var prevAssetInfo: StreamAssetInfo? = null
    /**
     * Cleared on the first analytic update of a live stream, so the ready signal and the
     * play-state listener happen only once per observer.
     */
    private var firstAnalyticUpdate = true
    /**
     * Holds at most one repeating timer; each create call cancels the previous one first, so
     * progress ticks never double up.
     */
    private var tickTimer: Timer? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(source: LifecycleOwner) {
        // Stops the background timer thread so no progress events are posted after the owner
        // stops.
        cancelTickTimer()
        source.lifecycle.removeObserver(this)
    }

    init {
        lifecycle?.addObserver(this)
    }

    override fun onSessionError(sessionError: AnalyticsObserver.SessionError, session: PlaybackSession) {
        FoxLogger.yospaceDebugLog("YospaceAnalyticEventObserver: Yospace session timed out - attempting to start new session now")

        // A failed session can no longer deliver advert end callbacks, so the ticking is stopped
        // here before the player restarts.
        cancelTickTimer()

        // The restart is requested on the main scope because this callback's thread is not
        // controlled here.
        CoroutineProvider.coroutineScopeMain.launch {
            player?.onSessionTimeout()
        }
    }

    override fun onAdvertBreakStart(adBreak: AdBreak2?, session: PlaybackSession) {
        FoxLogger.yospaceDebugLog("YospaceAnalyticEventObserver: onAdvertBreakStart -> AdBreak: $adBreak")
        FoxLogger.yospaceDebugLog("YospaceAnalyticEventObserver: onAdvertBreakStart -> ID: ${adBreak?.getIdentifier()}")

        if (notLive()) {
            return
        }

        // Saved before the null check, so the state can still be restored at break end even when
        // the break carries no metadata.
        prevAssetInfo = liveAssetInfoService?.getLiveAssetState()

        if (adBreak == null) {
            val warningMessage = "**********************************************************************\n" +
                    "AD BREAK MISSING METADATA -- AD UI WILL NOT WORK FOR LIVE AD OVERLAYS\n" +
                    "**********************************************************************"

            Log.e("YOSPACE_LOGGER", warningMessage)

            return
        }

        cachedAdBreak = adBreak

        // The event goes out before the player learns the advert count, and both run only when the
        // break is non-null.
        dispatchAdEvent(FoxAdEvent(FoxAdEventType.AD_BREAK_STARTED, adBreak.toFoxAd()))

        player?.onAdBreakStart(adBreak.getAdverts().size)
    }

    override fun onAdvertBreakEnd(session: PlaybackSession) {
        if (notLive()) {
            return
        }

        liveAssetInfoService?.setLiveAssetState(prevAssetInfo)

        FoxLogger.yospaceDebugLog("onAdvertBreakEnd -> ID: ${cachedAdBreak?.getIdentifier()}")

        // When break start got a null break, cachedAdBreak is null here and the extension runs on
        // a null receiver.
        dispatchAdEvent(FoxAdEvent(FoxAdEventType.AD_BREAK_ENDED, cachedAdBreak.toFoxAd()))

        cancelTickTimer()
        // Cleared after the end event is built, so the event still describes the break that just
        // ended.
        cachedAdBreak = null

        player?.onAdBreakEnd()

        liveAssetInfoService?.adBreakEnded()
    }

    override fun onEarlyReturn(adBreak: AdBreak2, session: PlaybackSession) {
        // Only stops the ticks; no advert or break end events are sent on this path.
        cancelTickTimer()
    }

    override fun onTrackingEvent(type: String, session: PlaybackSession) = Unit

    override fun onAnalyticUpdate(session: PlaybackSession) {
        if (notLive()) {
            return
        }

        if (firstAnalyticUpdate) {
            player?.dispatchExoplayerReady()

            firstAnalyticUpdate = false

            // The listener is registered once and never removed here; it hands stored metadata to
            // this session whenever the playing state flips.
            player?.foxExoPlayer?.addListener(object : Player.Listener {
                // Hands metadata held back by the player over to the session once the playing state changes
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    if (player.foxExoPlayer.storedMetadata != null) {
                        session.onAdAttached(player.foxExoPlayer.storedMetadata)

                        player.foxExoPlayer.storedMetadata = null
                    }
                }
            })
        }

        // The ad inventory is refreshed on every update while an advert is current; onAdvertStart
        // reads the first break from it.
        session.getCurrentAdvert()?.let {
            liveAssetInfoService?.setLiveAdInventory(it.toStreamAds())
        }
    }

    override fun onAdvertStart(advert: Advert, session: PlaybackSession) {
        FoxLogger.yospaceDebugLog("YospaceAnalyticEventObserver: onAdvertStart -> ID: ${advert.findVerification("AdTitle").getValue()}")

        // Cancelled before the live check, so ticks stop even when no metadata service is present.
        cancelTickTimer()

        if (notLive()) {
            return
        }

        cachedAd = advert

        val streamAssetInfo = advert.toStreamAssetInfo()

        liveAssetInfoService?.setLiveAssetState(streamAssetInfo)

        if (advert.isFiller()) {
            liveAssetInfoService?.streamMedia?.let {
                dispatchSlateEvent(FoxSlateEvent(FoxSlateEventType.COMMERCIAL_BREAK_SLATE_START, FoxSlate(it, streamAssetInfo)))

                createSlateTickTimer(streamAssetInfo)
            }
        } else {
            // The first break in the inventory is preferred; it is built from the cached break
            // only when the inventory or its breaks are absent.
            var streamBreak: StreamBreak? = liveAssetInfoService?.liveAdInventory?.breaks?.get(0)

            if (streamBreak == null) {
                cachedAdBreak?.let {
                    streamBreak = it.toStreamBreak(false)
                }
            }

            val foxAd = advert.toFoxAd(streamBreak)

            dispatchAdEvent(FoxAdEvent(FoxAdEventType.AD_STARTED, foxAd))

            createAdTickTimer(foxAd)

            // The let only checks that a break is cached; for example, the second advert of a
            // three-advert break reports (2, 3).
            cachedAdBreak?.getAdverts()?.size?.let {
                player?.onLiveAdStart(advert.getSequence(), cachedAdBreak!!.getAdverts().size)
            }
        }
    }

    override fun onAdvertEnd(session: PlaybackSession) {
        if (notLive()) {
            return
        }

        cancelTickTimer()

        // If no advert start was recorded, no end event is sent, but the asset state is still
        // restored below.
        cachedAd?.let {
            FoxLogger.yospaceDebugLog("YospaceAnalyticEventObserver: onAdvertEnd -> ID: ${it.findVerification("AdTitle").getValue()}")

            if (it.isFiller()) {
                liveAssetInfoService?.streamMedia?.let { streamMedia ->
                    dispatchSlateEvent(
                        FoxSlateEvent(
                            FoxSlateEventType.COMMERCIAL_BREAK_SLATE_END,
                            FoxSlate(streamMedia, it.toStreamAssetInfo())
                        )
                    )
                }
            } else {
                // Unlike onAdvertStart, there is no fallback to the cached break, so the completed
                // event may carry a null break.
                val streamBreak = liveAssetInfoService?.liveAdInventory?.breaks?.get(0)

                dispatchAdEvent(FoxAdEvent(FoxAdEventType.AD_COMPLETED, it.toFoxAd(streamBreak)))
            }
        }

        cachedAd = null

        liveAssetInfoService?.setLiveAssetState(prevAssetInfo)
    }

    //region private

    private fun createAdTickTimer(foxAd: FoxAd) {
        cancelTickTimer()

        // Built once, so every tick resends the same FoxAd snapshot taken at advert start.
        val foxAdEvent = FoxAdEvent(FoxAdEventType.AD_PROGRESS, foxAd)

        tickTimer = Timer().apply {
            // The first tick comes after 1000 ms and then every 1000 ms on the Timer's own thread,
            // which is why each dispatch is posted to the main looper.
            schedule(object : TimerTask() {
                override fun run() {
                    Handler(Looper.getMainLooper()).post {
                        FoxLogger.yospaceDebugLog("YospaceAnalyticEventObserver: YO: AdTickTimer (running)")

                        dispatchAdEvent(foxAdEvent)
                    }
                }
            }, 1000L, 1000L)
        }
    }

    private fun createSlateTickTimer(streamAssetInfo: StreamAssetInfo) {
        cancelTickTimer()

        // Without streamMedia no timer is created, and the earlier cancel leaves no ticking at
        // all.
        liveAssetInfoService?.streamMedia?.let {
            val foxSlateEvent =
                FoxSlateEvent(FoxSlateEventType.COMMERCIAL_BREAK_SLATE_PROGRESS, FoxSlate(it, streamAssetInfo))

            tickTimer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        Handler(Looper.getMainLooper()).post {
                            FoxLogger.yospaceDebugLog("YospaceAnalyticEventObserver: YO: SlateTickTimer (running)")

                            dispatchSlateEvent(foxSlateEvent)
                        }
                    }
                }, 1000L, 1000L)
            }
        }
    }

    private fun cancelTickTimer() {
        tickTimer?.cancel()
        // Nulled so a later cancel is a no-op; a cancelled Timer cannot be scheduled again.
        tickTimer = null
    }

    private fun dispatchAdEvent(foxAdEvent: FoxAdEvent) {
        CoroutineProvider.coroutineScopeMain.launch {
            // When player is null, the safe call yields null and the Elvis branch logs a warning
            // instead of dispatching.
            player?.dispatchAdEvent(foxAdEvent) ?: logFailedEvent(foxAdEvent.adType.toString())
        }
    }

    private fun dispatchSlateEvent(foxSlateEvent: FoxSlateEvent) {
        CoroutineProvider.coroutineScopeMain.launch {
            player?.dispatchSlateEvent(foxSlateEvent) ?: logFailedEvent(foxSlateEvent.eventType.toString())
        }
    }

    private fun logFailedEvent(eventType: String) {
        FoxLogger.yospaceWarningLog(String.format("WARNING: Could not dispatch %s because Foxplayer is null", eventType))
    }

    /**
     * "Live" here means only that a metadata service was supplied; the player's state is not
     * checked.
     */
    private fun notLive(): Boolean {
        return liveAssetInfoService == null
    }

    //endregion
}
