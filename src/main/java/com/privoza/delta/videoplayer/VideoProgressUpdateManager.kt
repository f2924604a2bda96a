/*
 * Turns player playback into a LiveData that ticks with no payload while the player is ready and
 * set to play, so observers can refresh progress. Ticking starts when the LiveData gains an active
 * observer and stops when none remain. While active, it also hears analytics state changes that
 * restart or stop the ticker. getUpdateInterval's result serves as both the first delay and the
 * repeating period of the timer.
 */
package com.privoza.delta.videoplayer

import androidx.annotation.VisibleForTesting
import androidx.annotation.VisibleForTesting.Companion.PRIVATE
import androidx.lifecycle.LiveData
import app.audio.FocusAwarePlayer
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

internal class VideoProgressUpdateManager(val player: FocusAwarePlayer) : LiveData<Unit>(), AnalyticsListener {

    private val compositeDisposable = CompositeDisposable()

    override fun onActive() {
        start()
        player.addAnalyticsListener(this)
    }

    override fun onInactive() {
        stop()
        player.removeAnalyticsListener(this)
    }

    /**
     * Every state change rebuilds the ticker from the player's current state, so a pause or
     * buffering cancels any pending tick.
     */
    override fun onPlayerStateChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, playbackState: Int) {
        if (playbackState == Player.STATE_READY && playWhenReady) {
            start()
        } else {
            stop()
        }
    }

    @VisibleForTesting(otherwise = PRIVATE)
    fun getUpdateInterval(playbackState: Int, playWhenReady: Boolean, currentPosition: Long): Long {

        return when {
            // Idle or ended yields 0, which start reads as no ticker at all.
            playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED -> UNKNOWN_UPDATE_INTERVAL_MS
            playWhenReady && playbackState == Player.STATE_READY -> {
                // Line the tick up with the next whole interval of the playback position,
                // skipping one that would come sooner than the minimum interval.
                val timeSinceSeek = currentPosition.coerceAtLeast(0L) % DEFAULT_UPDATE_INTERVAL_MS
                // Example: position 1350 gives 350 since the last boundary and 150 to the next;
                // 150 is under 200, so the result is 650. Position 1100 gives 400.
                val timeToNextTick = DEFAULT_UPDATE_INTERVAL_MS - timeSinceSeek
                if (timeToNextTick < DEFAULT_MIN_UPDATE_INTERVAL_MS) DEFAULT_UPDATE_INTERVAL_MS + timeToNextTick else timeToNextTick
            }
            else -> DEFAULT_UPDATE_INTERVAL_MS
        }
    }

    private fun start() {
        // Clearing first keeps at most one interval subscription live, since start runs on
        // activation and on each ready change.
        stop()
        val updateInterval = getUpdateInterval(player.playbackState, player.playWhenReady, player.currentPosition)
        if (updateInterval > 0L) {
            // Setting value to null only notifies observers. LiveData's setValue must run on the
            // main thread, hence the ui observer scheduler.
            compositeDisposable.add(Observable.interval(updateInterval, TimeUnit.MILLISECONDS)
                    .observeOn(AppSchedulerProvider.ui())
                    .subscribeOn(AppSchedulerProvider.io())
                    .subscribe { value = null })
        }
    }

    private fun stop() {
        // clear disposes current subscriptions but leaves the composite usable for the next start.
        compositeDisposable.clear()
    }
}

@VisibleForTesting(otherwise = PRIVATE)
const val DEFAULT_UPDATE_INTERVAL_MS: Long = 500
/**
 * A tick closer than this is pushed back one full interval.
 */
private const val DEFAULT_MIN_UPDATE_INTERVAL_MS = 200L

/**
 * Zero means no timer is scheduled.
 */
@VisibleForTesting(otherwise = PRIVATE)
const val UNKNOWN_UPDATE_INTERVAL_MS: Long = 0L
