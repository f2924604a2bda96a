package com.privoza.delta.videoplayer

import android.os.Bundle
import com.privoza.delta.authentication.concurrency.ConcurrencyConfig
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

/**
 * Every member is a no-op and the cast extras, playback type and concurrency config are always
 * null, so callers can hold this player when no player exists without null checks.
 */
object DisabledDeltaPlayer : DeltaPlayer {
    override fun expandVideoLayout() {

    }

    override fun contractVideoLayout() {
    }

    override fun setFullScreenState(fullScreenState: Boolean) {
    }

    override fun prepareToCastCurrentVideo(): Bundle? = null

    override fun switchAudioVideoMode(
        isAudioMode: Boolean,
        userTriggered: Boolean,
        shouldShowAudioOnlyTooltip: Boolean
    ) {
    }
    override fun finish() = Unit

    override fun setIsEndcard(isEndcard: Boolean) = Unit
    override fun updatePlayerSettings(playerSettings: PlayerSettings) = Unit

    override val playbackType: PlaybackTypeWithData?
        get() = null

    override fun getConcurrencyConfig(): ConcurrencyConfig? = null
    override fun handleInternetInterruption() = Unit
    override fun postPauseMainHandler() = Unit
    override fun onACMConflictOccurred() = Unit
    override fun observeTorleRioCountDownTimes() = Unit
    override fun playEndCard(videoData: PlayerScreenVideoItem?, playbackType: PlaybackTypeWithData) = Unit
    override fun handleEndCardPlay(isEndCardPlayPressed: Boolean) = Unit
    override fun tearDownToRestartPlayer() = Unit
}
