/*
 * Returns a copy of the wrapped video, built with VideoItem's copy constructor, whose release type
 * is switched from live to VOD.
 */
package com.privoza.delta.network.adapter

import com.privoza.delta.network.model.shared.item.VideoItem

class VideoItemAdapter(val videoItem: VideoItem) {

    fun adaptVideoReleaseLiveToVod(): VideoItem {
        val newVideoItem = VideoItem(videoItem)
        if (videoItem.isReleaseTypeLive()) {
            newVideoItem.setReleaseTypeVod()
        }
        return newVideoItem
    }
}
