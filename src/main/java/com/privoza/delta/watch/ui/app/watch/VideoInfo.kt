/*
 * Groups the playback type and its data, the video item, and the navigation origin, which defaults
 * to UNKNOWN when it is omitted.
 */
package com.privoza.delta.watch.ui.app.watch

import com.privoza.delta.common.navigation.NavigationOrigin
import com.privoza.delta.network.model.shared.item.VideoItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

data class VideoInfo(
    val playbackType: PlaybackTypeWithData,
    val videoItem: VideoItem,
    val navigationOrigin: NavigationOrigin = NavigationOrigin.UNKNOWN
)
