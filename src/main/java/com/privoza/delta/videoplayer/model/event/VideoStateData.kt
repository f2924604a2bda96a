/*
 * Optional payload for VideoContentStarted, carrying the live asset's item.
 */
package com.privoza.delta.videoplayer.model.event

import com.privoza.delta.network.model.shared.item.VideoItem

data class VideoStateData(val liveAssetInfo: VideoItem? = null)
