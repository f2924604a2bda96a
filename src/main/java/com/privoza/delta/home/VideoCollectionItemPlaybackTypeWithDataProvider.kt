/*
 * Builds the on-demand playback request for a video collection item, choosing resume or plain
 * watch from the delegate's resume progress.
 */
package com.privoza.delta.home

import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

internal class VideoCollectionItemPlaybackTypeWithDataProvider(
    private val item: VideoCollectionItem,
    private val resumeProgressDelegate: ResumeProgressDelegate,
) : PlaybackTypeWithDataProvider {

    override fun getPlaybackTypeWithData(): PlaybackTypeWithData {
        // A null progress counts as 0, which selects the watch branch.
        val resumeProgress = resumeProgressDelegate.resumeProgress ?: 0L
        // For example, progress 120 gives OnDemandResume at position 120, while 0 or null gives
        // OnDemandWatch with no resume position.
        return if (resumeProgress > 0) {
            PlaybackTypeWithData.OnDemand.OnDemandResume(
                playerScreenUrl = item.playerScreenUrl,
                audioOnly = item.audioOnly,
                network = item.network,
                resumePosition = resumeProgress,
                id = item.id,
                siteSection = item.videoItem.freewheelSiteSection
            )
        } else {
            PlaybackTypeWithData.OnDemand.OnDemandWatch(
                playerScreenUrl = item.playerScreenUrl,
                audioOnly = item.audioOnly,
                network = item.network,
                id = item.id,
                siteSection = item.videoItem.freewheelSiteSection
            )
        }
    }
}
