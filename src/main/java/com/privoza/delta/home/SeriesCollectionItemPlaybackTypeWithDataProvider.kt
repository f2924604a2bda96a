/*
 * Builds an on-demand playback request for a series item. It resumes from the delegate's position
 * when that position is positive and starts a plain watch otherwise.
 */
package com.privoza.delta.home

import com.privoza.delta.modeladaptation.home.model.SeriesCollectionItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

class SeriesCollectionItemPlaybackTypeWithDataProvider(
    private val item: SeriesCollectionItem,
    private val resumeProgressDelegate: ResumeProgressDelegate,
) : PlaybackTypeWithDataProvider {
    override fun getPlaybackTypeWithData(): PlaybackTypeWithData {
        // A null position becomes 0, so no bookmark leads to OnDemandWatch; for example, a
        // progress of 120 gives OnDemandResume at 120.
        val resumeProgress = resumeProgressDelegate.resumeProgress ?: 0L
        return if (resumeProgress > 0) {
            PlaybackTypeWithData.OnDemand.OnDemandResume(
                item.playerScreenUrl,
                item.audioOnly,
                item.network,
                null,
                null,
                resumeProgress,
                item.id,
                item.showItem.trackingData.properties?.freewheelSiteSection,
            )
        } else {
            // Takes the same arguments as the resume branch, minus the progress value.
            PlaybackTypeWithData.OnDemand.OnDemandWatch(
                item.playerScreenUrl,
                item.audioOnly,
                item.network,
                null,
                null,
                item.id,
                item.showItem.trackingData.properties?.freewheelSiteSection,
            )
        }
    }
}
