/*
 * Declares the operations a video player offers to the rest of the app: teardown, end-card
 * playback, cast preparation, audio-only switching, full-screen and layout changes, settings
 * updates and concurrency configuration lookup.
 */
package com.privoza.delta.videoplayer

import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.authentication.concurrency.ConcurrencyConfig
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

/**
 * Extends LifecycleObserver, so an implementation can be registered with a Lifecycle and receive
 * its events.
 */
interface DeltaPlayer : LifecycleObserver {

    fun handleInternetInterruption()

    fun finish()

    fun playEndCard(videoData: PlayerScreenVideoItem?, playbackType: PlaybackTypeWithData)

    fun updatePlayerSettings(playerSettings: PlayerSettings)

    val playbackType: PlaybackTypeWithData?

    fun getConcurrencyConfig(): ConcurrencyConfig?

    fun postPauseMainHandler()

    fun prepareToCastCurrentVideo(): Bundle?

    fun onACMConflictOccurred()

    fun setFullScreenState(isFullScreen: Boolean)

    fun switchAudioVideoMode(isAudioOnly: Boolean, userTriggered: Boolean, shouldShowTooltip: Boolean)

    fun setIsEndcard(isEndcard: Boolean)

    fun expandVideoLayout()

    fun contractVideoLayout()

    fun observeTorleRioCountDownTimes()

    fun handleEndCardPlay(isEndCardPlayPressed: Boolean)

    fun tearDownToRestartPlayer()
}
