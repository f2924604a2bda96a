/*
 * Converts between the collection screen's VideoItemClickedEvent and the video authenticator's
 * VideoItemClicked. It copies the fields across in each direction.
 */
package com.privoza.delta.adapter

import com.privoza.delta.collectionscreen.VideoItemClickedEvent
import com.privoza.delta.videoplayer.videoauthenticator.event.VideoItemClicked

internal class VideoItemClickedAdapter {

    /**
     * Reads the event's properties in scope and passes them by position, so their order must match
     * the VideoItemClicked constructor.
     */
    fun adaptToVideoItemClicked(videoItemClickedEvent: VideoItemClickedEvent): VideoItemClicked = with(videoItemClickedEvent) {
        VideoItemClicked(item, playbackType, sourceScreen, sourceName, extraContentLang, extraContentAspectRatio, detailItemRefId)
    }

    /**
     * The video item and playbackTypeWithData are required builder arguments, and the optional
     * fields are set before build.
     */
    fun adaptToVideoItemClickEvent(videoItemClicked: VideoItemClicked) =
        VideoItemClickedEvent.Builder(videoItemClicked.videoItem, videoItemClicked.playbackTypeWithData)
                .setSourceName(videoItemClicked.sourceName)
                .setSourceScreen(videoItemClicked.sourceScreen)
                .setExtraContentLang(videoItemClicked.extraContentLang)
                .setExtraContentAspectRatio(videoItemClicked.extraContentAspectRatio)
                .build()

}
