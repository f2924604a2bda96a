/*
 * Carries a clicked video, its playback type and optional source and content extras, which
 * VideoAuthenticationChecker copies into the player bundle when they are non-empty.
 */
package com.privoza.delta.videoplayer.videoauthenticator.event

import com.privoza.delta.network.model.shared.item.VideoItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

data class VideoItemClicked(
    val videoItem: VideoItem,
    val playbackTypeWithData: PlaybackTypeWithData,
    val sourceScreen: String?,
    val sourceName: String?,
    val extraContentLang: String?,
    val extraContentAspectRatio: String?,
    val detailItemRefId: String?
)
