/*
 * Models the outcome of resolving a preplay URL as one of three states: loading, success or error.
 * Each state exposes its playback type through the shared base property, so callers can read it
 * without first matching the subtype.
 */
package com.privoza.delta.videoplayer.playback.model

import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.configuration.models.VideoPlayerConfig
import com.privoza.delta.network.blackoutdma.DmaDataManager
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

sealed class PreplayUrlResult(open val playbackType: PlaybackTypeWithData?) {

    data class Success(
        override val playbackType: PlaybackTypeWithData,
        val videoItem: PlayerScreenVideoItem,
        val bookmark: VideoBookmark,
        val resumeAllowed: Boolean,
        val playerConfig: VideoPlayerConfig,
        val preplayUrl: PreplayUrl,
        val blackout: DmaDataManager.BlackoutObject
    ) : PreplayUrlResult(playbackType)

    /**
     * Error is the only state whose playbackType may be null; Success and Loading override it with
     * a non-null type.
     */
    data class Error(
        override val playbackType: PlaybackTypeWithData?,
        val throwable: Throwable
    ) : PreplayUrlResult(playbackType)

    data class Loading(override val playbackType: PlaybackTypeWithData) :
        PreplayUrlResult(playbackType)
}
