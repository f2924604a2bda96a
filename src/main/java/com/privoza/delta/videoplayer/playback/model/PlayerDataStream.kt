/*
 * Groups the player's start-up inputs into two immutable variants that share a playback type and
 * mostly optional extras; they differ only in whether a video item is required and whether a
 * completed preplay response can be carried.
 */
package com.privoza.delta.videoplayer.playback.model

import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.configuration.models.VideoPlayerConfig
import com.privoza.delta.network.blackoutdma.DmaDataManager
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

/**
 * Sealed, so a `when` over both subclasses can be exhaustive without an else branch.
 */
sealed class PlayerDataStream {
    /**
     * Guarantees a non-null video item and is the only variant that holds a preplay response.
     */
    data class VideoItemRequiredPlayerDataStream(
        val playbackType: PlaybackTypeWithData,
        val videoItem: PlayerScreenVideoItem,
        val bookmark: VideoBookmark? = null,
        val resumeAllowed: Boolean? = null,
        val playerConfig: VideoPlayerConfig? = null,
        val preplayUrl: PreplayUrl? = null,
        val blackout: DmaDataManager.BlackoutObject? = null,
        val advertisingId: String? = null,
        val preplayResponse: CompletedPreplayResponse? = null
    ) : PlayerDataStream()

    /**
     * Lets the video item be absent, so code reading it must handle null.
     */
    data class FlexiblePlayerDataStream(
        val playbackType: PlaybackTypeWithData,
        val videoItem: PlayerScreenVideoItem? = null,
        val bookmark: VideoBookmark? = null,
        val resumeAllowed: Boolean? = null,
        val playerConfig: VideoPlayerConfig? = null,
        val preplayUrl: PreplayUrl? = null,
        val blackout: DmaDataManager.BlackoutObject? = null,
        val advertisingId: String? = null
    ) : PlayerDataStream()
}
