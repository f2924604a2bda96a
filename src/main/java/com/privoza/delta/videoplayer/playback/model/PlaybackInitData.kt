/*
 * Groups the inputs gathered before playback starts into one immutable value;
 * PlaybackInitResult.Success carries it and reports its playbackType as the result's own.
 */
package com.privoza.delta.videoplayer.playback.model

import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.configuration.models.VideoPlayerConfig
import com.privoza.delta.network.blackoutdma.DmaDataManager
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

/**
 * As a data class, equality, hashCode and copy() cover all eight constructor properties.
 */
data class PlaybackInitData(
    val playbackType: PlaybackTypeWithData,
    val videoItem: PlayerScreenVideoItem,
    val bookmark: VideoBookmark,
    val resumeAllowed: Boolean,
    val playerConfig: VideoPlayerConfig,
    val preplayUrl: PreplayUrl,
    val blackout: DmaDataManager.BlackoutObject,
    val preplayResponse: CompletedPreplayResponse
)
