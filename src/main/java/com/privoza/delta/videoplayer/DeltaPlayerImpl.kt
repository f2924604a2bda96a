/*
 * Forwards every DeltaPlayer call to the PlayerFragment in the given container, looking it up from
 * the fragment manager on each call. If the container holds no PlayerFragment, commands do nothing
 * and queries return false, 0 or null. updatePlayerSettings is the one call that swaps in a new
 * fragment, built from the given settings.
 */
package com.privoza.delta.videoplayer

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

/**
 *
 *
 * Implementation of [DeltaPlayer].
 *
 * @property fragmentManager Fragment manager navigates in the [PlayerFragment].
 * @property containerId The id of the layout container.
 *
 */
class DeltaPlayerImpl(private val fragmentManager: FragmentManager, @IdRes private val containerId: Int) : DeltaPlayer {

    /**
     * The safe cast gives null if the container is empty or holds another fragment type. Looking
     * it up on every call picks up a fragment that has been replaced.
     */
    private fun getPlayerFragment(): PlayerFragment? = fragmentManager.findFragmentById(containerId) as? PlayerFragment

    override fun getOnVideoErrorFromNetwork() = getPlayerFragment()?.isOnVideoErrorFromNetwork ?: false

    override fun getToastDisplayDurationInSeconds() = getPlayerFragment()?.toastDisplayDurationInSeconds ?: 0L

    /**
     * False when the fragment or the controls are missing, and also when they are INVISIBLE or
     * GONE.
     */
    override fun getVideoControlsVisible() = getPlayerFragment()?.videoControls?.visibility == View.VISIBLE

    override fun getAdControlsVisible() = getPlayerFragment()?.adControls?.visibility == View.VISIBLE

    override fun getConcurrencyConfig() = getPlayerFragment()?.concurrencyConfig

    override fun getPlaybackType() = getPlayerFragment()?.playbackType

    override fun updatePlayerSettings(playerSettings: PlayerSettings) {
        // commit schedules the transaction asynchronously, so calls made right after this may
        // still reach the old fragment, or none.
        fragmentManager.beginTransaction().replace(containerId, PlayerFragment.newInstance(playerSettings)).commit()
    }

    override fun switchAudioVideoMode(isAudioMode: Boolean, userTriggered: Boolean, shouldShowAudioOnlyTooltip: Boolean) {
        getPlayerFragment()?.switchAudioVideoMode(isAudioMode, userTriggered, shouldShowAudioOnlyTooltip)
    }

    override fun handleInternetInterruption() {
        getPlayerFragment()?.handleInternetInterruption()
    }

    override fun playEndCard(video: PlayerScreenVideoItem?, playback: PlaybackTypeWithData) {
        getPlayerFragment()?.playEndCard(video, playback)
    }

    override fun handleEndCardPlay(userPressed: Boolean) {
        getPlayerFragment()?.handleEndCardPlay(userPressed)
    }

    override fun expandVideoLayout() {
        getPlayerFragment()?.expandVideoLayout()
    }

    override fun contractVideoLayout() {
        getPlayerFragment()?.contractVideoLayout()
    }

    override fun setFullScreenState(fullScreenState: Boolean) {
        getPlayerFragment()?.setFullScreenState(fullScreenState)
    }

    /**
     * Null when no PlayerFragment is present.
     */
    override fun prepareToCastCurrentVideo(): Bundle? = getPlayerFragment()?.prepareToCastCurrentVideo()

    override fun setIsEndcard(isEndcard: Boolean) {
        getPlayerFragment()?.setIsEndcard(isEndcard)
    }

    override fun postPauseMainHandler() {
        getPlayerFragment()?.postPauseMainHandler()
    }

    override fun observeTorleRioCountDownTimes() {
        getPlayerFragment()?.observeTorleRioCountDownTimes()
    }

    override fun onACMConflictOccurred() {
        getPlayerFragment()?.onACMConflictOccurred()
    }

    override fun tearDownToRestartPlayer() {
        getPlayerFragment()?.tearDownToRestartPlayer()
    }

    override fun finish() {
        getPlayerFragment()?.finish()
    }

}
