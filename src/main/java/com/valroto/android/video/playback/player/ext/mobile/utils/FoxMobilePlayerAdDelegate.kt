package com.valroto.android.video.playback.player.ext.mobile.utils

import android.view.View
import com.valroto.android.video.playback.player.ext.mobile.views.FoxDeviceAdPlayerView
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.views.FoxDevicePlayerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Switches the mobile player between its content view and its ad view at the start and end of an
 * ad break, and keeps the ad view's break progress.
 */
class FoxMobilePlayerAdDelegate(
    private val devicePlayerView: FoxDevicePlayerView,
    private val deviceAdPlayerView: FoxDeviceAdPlayerView
) {

    private var isLive = false

    fun getIsLive(): Boolean = isLive

    fun setIsLive(isLive: Boolean) {
        this.isLive = isLive
        deviceAdPlayerView.setLive(isLive)
    }

    /**
     * Fills the ad view's break progress again (the donut runs from 1000 down to 0).
     */
    fun resetAdProgress() {
        deviceAdPlayerView.setAdBreakProgress(AD_PROGRESS_TICKS)
    }

    /**
     * Moves the player onto the ad view and shows it in place of the content view.
     */
    fun onAdBreakStart(
        streamBreak: StreamBreak,
        exoPlayer: ExoPlayer?,
        setIsDeviceAdPlayerViewVisible: (Boolean) -> Unit
    ) {
        exoPlayer?.let { PlayerView.switchTargetView(it, devicePlayerView, deviceAdPlayerView) }
        deviceAdPlayerView.visibility = View.VISIBLE
        devicePlayerView.visibility = View.INVISIBLE
        setIsDeviceAdPlayerViewVisible(true)
    }

    /**
     * Moves the player back onto the content view. A scrub that was redirected into a skipped
     * break ([scrubEndPosition] above 0) continues where the user released it.
     */
    fun onAdBreakEnd(
        exoPlayer: ExoPlayer?,
        scrubEndPosition: Long,
        seekToPosition: (Long, Boolean) -> Unit,
        setScrubEndPosition: (Long) -> Unit,
        setIsDeviceAdPlayerViewVisible: (Boolean) -> Unit
    ) {
        exoPlayer?.let { PlayerView.switchTargetView(it, deviceAdPlayerView, devicePlayerView) }
        devicePlayerView.visibility = View.VISIBLE
        deviceAdPlayerView.visibility = View.INVISIBLE
        setIsDeviceAdPlayerViewVisible(false)
        if (scrubEndPosition > 0) {
            seekToPosition(scrubEndPosition, true)
            setScrubEndPosition(0L)
        }
    }

    private companion object {
        const val AD_PROGRESS_TICKS = 1000
    }
}
