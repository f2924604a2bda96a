/*
 * Tracks a live-stream ad by wall-clock time and tells registered listeners when it starts,
 * reaches each quartile and completes. Calling updateAd marks an ad as begun. The player then
 * calls updatePlayerProgress repeatedly; each call works out the whole seconds elapsed and fires
 * at most one event for each new second. updateNewContentStream restarts the player clock and
 * clears the ad state. Listeners sit in a copy-on-write set, so a listener added twice is notified
 * once.
 */
package com.privoza.delta.videoplayer

import com.privoza.delta.videoplayerdata.model.live.UplynkPingResponse
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class AdLiveHandler {
    /**
     * True from updateAd until completion fires or the state is reset.
     */
    private var isInAd = false
    private var adStartTimeStampMillis: Long = 0L
    /**
     * Zero means the player clock has not started, and the next progress update starts it.
     */
    private var playerStartTimeStampMillis: Long = 0L
    private var currentPlaybackProgressMillis: Long = 0L
    /**
     * The last elapsed second already handled, used to skip repeat calls within one second.
     */
    private var currentAdProgressInSec: Long = 0L
    /**
     * The highest quartile already reported: 0, 25, 50 or 75.
     */
    private var currentAdPlaybackQuarter: Long = 0L
    private var adDurationInSec: Long = 0L

    private val adListeners: CopyOnWriteArraySet<AdLiveEventListener> = CopyOnWriteArraySet()

    private var currentAdBreak: UplynkPingResponse.PingAdBreak? = null
    private var currentAd: UplynkPingResponse.PingAd? = null

    fun updatePlayerProgress() {
        val currentStamp = System.currentTimeMillis()
        if (playerStartTimeStampMillis == 0L) {
            playerStartTimeStampMillis = currentStamp
        } else {
            currentPlaybackProgressMillis = currentStamp - playerStartTimeStampMillis
        }
        Timber.tag("AdLiveHandler").d("updatePlayerProgress currentPlaybackProgressMillis = %s, isInAd = %s", currentPlaybackProgressMillis, isInAd)
        if (isInAd) {
            // Integer division truncates to whole seconds, so 2 999 ms counts as second 2.
            val currentProgressInSec = abs((System.currentTimeMillis() - adStartTimeStampMillis) / 1000)
            if (currentAdProgressInSec == currentProgressInSec) return // This period of time has already been processed

            // A zero duration gives 0 percent, so no quartile fires, and completion matches on the
            // first second after start.
            val progressPercent = if (adDurationInSec == 0L) {
                0
            } else {
                (100.0 / adDurationInSec * currentProgressInSec).roundToInt()
            }
            when {
                // Second 0 returns early above, so the start event fires on the first call that
                // reaches second 1. Its position is the ad start measured from the player start.
                adStartTimeStampMillis > 0L && currentAdProgressInSec == 0L -> {
                    onAdInPodStart(currentAdBreak, currentAd, adStartTimeStampMillis - playerStartTimeStampMillis)
                }
                // Each quartile needs the one before it, and only one branch runs per call. A jump
                // past several thresholds therefore reports them on later seconds, in order.
                currentAdPlaybackQuarter == 0L && progressPercent >= 25 -> {
                    currentAdPlaybackQuarter = 25
                    onAdInPodFirstQuartile(currentPlaybackProgressMillis)
                }
                currentAdPlaybackQuarter == 25L && progressPercent >= 50 -> {
                    currentAdPlaybackQuarter = 50
                    onAdInPodMidQuartile(currentPlaybackProgressMillis)
                }
                currentAdPlaybackQuarter == 50L && progressPercent >= 75 -> {
                    currentAdPlaybackQuarter = 75
                    onAdInPodThirdQuartile(currentPlaybackProgressMillis)
                }
                // Completion fires from one second before the nominal end, e.g. at second 29 of a
                // 30 s ad, or on the first later second not taken by another event, and stops
                // further events for this ad.
                currentProgressInSec >= adDurationInSec - 1L -> {
                    onAdInPodComplete(currentPlaybackProgressMillis)
                    isInAd = false
                }
            }
            currentAdProgressInSec = currentProgressInSec
        } else {
            // Outside an ad, every call clears the ad fields, including after completion.
            resetAds()
        }
    }

    fun updateNewContentStream() {
        // The next progress update takes a new start time, so positions count from the new stream.
        playerStartTimeStampMillis = 0L
        resetAds()
    }

    fun updateAd(adBreak: UplynkPingResponse.PingAdBreak?, ad: UplynkPingResponse.PingAd?) {
        Timber.tag("AdLiveHandler").d("updateAd creative = %s, durationSec = %s", ad?.creative, adDurationInSec)

        adStartTimeStampMillis = System.currentTimeMillis()
        currentAdProgressInSec = 0L
        currentAdPlaybackQuarter = 0L
        // The duration is rounded to the nearest second, for example 14.6 becomes 15. A null ad or
        // duration gives 0.
        adDurationInSec = ad?.duration?.roundToLong() ?: 0L
        currentAd = ad
        currentAdBreak = adBreak
        isInAd = true
    }

    //region Listeners handling
    fun addEventListener(listener: AdLiveEventListener) {
        // Adding a listener that is already present has no effect.
        adListeners.add(listener)
    }

    fun removeEventListener(listener: AdLiveEventListener) {
        adListeners.remove(listener)
    }

    private fun resetAds() {
        currentAdProgressInSec = 0L
        currentAdPlaybackQuarter = 0L
        adStartTimeStampMillis = 0L
        isInAd = false
    }

    private fun onAdInPodStart(adBreak: UplynkPingResponse.PingAdBreak?, ad: UplynkPingResponse.PingAd?, currentPosMillis: Long) {
        Timber.tag("AdLiveHandler").d("onAdInPodStart adCreative = %s, currentPosMillis = %s", currentAd?.creative, currentPosMillis)
        // Iteration runs over a snapshot of the set, so listeners may add or remove themselves
        // during the callback.
        adListeners.forEach { it.onAdInPodStart(adBreak, ad, currentPosMillis) }
    }

    private fun onAdInPodFirstQuartile(currentPosMillis: Long) {
        Timber.tag("AdLiveHandler").d("onAdInPodFirstQuartile adCreative = %s, currentPosMillis = %s", currentAd?.creative, currentPosMillis)
        adListeners.forEach { it.onAdInPodFirstQuartile(currentPosMillis) }
    }

    private fun onAdInPodMidQuartile(currentPosMillis: Long) {
        Timber.tag("AdLiveHandler").d("onAdInPodMidQuartile adCreative = %s, currentPosMillis = %s", currentAd?.creative, currentPosMillis)
        adListeners.forEach { it.onAdInPodMidQuartile(currentPosMillis) }
    }

    private fun onAdInPodThirdQuartile(currentPosMillis: Long) {
        Timber.tag("AdLiveHandler").d("onAdInPodThirdQuartile adCreative = %s, currentPosMillis = %s", currentAd?.creative, currentPosMillis)
        adListeners.forEach { it.onAdInPodThirdQuartile(currentPosMillis) }
    }

    private fun onAdInPodComplete(currentPosMillis: Long) {
        Timber.tag("AdLiveHandler").d("onAdInPodComplete adCreative = %s, currentPosMillis = %s", currentAd?.creative, currentPosMillis)
        adListeners.forEach { it.onAdInPodComplete(currentPosMillis) }
    }
    //endregion
}
