/*
 * Pairs a player-screen video item with the playback type and data used to play it.
 */
package com.privoza.delta.videoplayer.playback

import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

data class PlayBrowseVideo(
    val videoItem: PlayerScreenVideoItem,
    val playbackType: PlaybackTypeWithData
)
