/*
 * Builds a flat analytics record from a VideoItem and a play action. Each field is read once from
 * the item when the record is built, so later changes to the item are not reflected.
 */
package com.privoza.delta.analytics.data.video

import com.privoza.delta.network.model.shared.item.VideoItem

data class VideoData(val playAction: Int, val videoItem: VideoItem) {

    /**
     * A non-empty externalId is rendered with contentToString, so a list of "a" and "b" becomes
     * "[a, b]". A null or empty one gives an empty string.
     */
    val videoId: String? = if (!videoItem.externalId.isNullOrEmpty()) {
        videoItem.externalId?.toTypedArray().contentToString()
    } else {
        ""
    }

    val networkId: String? = videoItem.network

    /**
     * show code of the video item
     */
    val seriesId: String? = videoItem.showCode

    /**
     * video item name
     */
    val videoName: String? = videoItem.name

    /**
     * show name
     */
    val seriesName: String? = videoItem.seriesName

    /**
     * series season number
     */
    val seasonNumber: Int = videoItem.seasonNumber

    /**
     * series episode number
     */
    val episodeNumber: Int = videoItem.episodeNumber

    val isLive: Boolean = videoItem.isLive

    val videoType: String? = videoItem.videoType
}
