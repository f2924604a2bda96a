/*
 * Pairs a video item with the playback type it is played with.
 */
package com.privoza.delta.watch.ui.app.videoplayer

import com.privoza.delta.network.model.shared.item.VideoItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

data class ContentInfo(val videoItem: VideoItem, val playbackType: PlaybackTypeWithData)
