/*
 * Keeps one template click event and makes copies of it that carry a different video item.
 */
package com.privoza.delta.collectionscreen.adapter

import com.privoza.delta.collectionscreen.VideoItemClickedEvent
import com.privoza.delta.network.model.shared.item.VideoItem

class VideoItemClickedEventAdapter {

    val videoItemClickedEvent: VideoItemClickedEvent

    constructor(videoItemClickedEvent: VideoItemClickedEvent) {
        this.videoItemClickedEvent = videoItemClickedEvent
    }

    fun adaptVideoItemClickedEventToNewVideoItem(videoItem: VideoItem): VideoItemClickedEvent {
        // Only the first constructor property is replaced; every other property comes from the
        // template.
        return videoItemClickedEvent.copy(videoItem)
    }
}
