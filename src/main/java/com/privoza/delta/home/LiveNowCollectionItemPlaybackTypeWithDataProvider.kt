/*
 * Builds the playback request for a live-now item at its live edge, picking the restart variant
 * when a restart is possible and the plain live variant otherwise. When the item is locked, the
 * chosen variant is wrapped in an auth prompt.
 */
package com.privoza.delta.home

import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.model.LiveNowCollectionItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

class LiveNowCollectionItemPlaybackTypeWithDataProvider(
    private val item: LiveNowCollectionItem,
) : PlaybackTypeWithDataProvider {
    override fun getPlaybackTypeWithData(): PlaybackTypeWithData {
        val livePlaybackTypeWithData: PlaybackTypeWithData.LiveEdge =
            if (item.isLiveRestartPossible) {
                PlaybackTypeWithData.LiveEdge.LiveEdgeWithRestartRights(
                    item.restartPlayerScreenUrl,
                    item.restartIsTimeShiftedLiveStream,
                    item.livePlayerScreenUrl,
                    item.audioOnly,
                    item.network,
                    item.id,
                    item.videoItem.freewheelSiteSection,
                )
            } else {
                PlaybackTypeWithData.LiveEdge.LiveEdgeWithNoRestartRights(
                    item.livePlayerScreenUrl,
                    item.audioOnly,
                    item.network,
                    item.id,
                    item.videoItem.freewheelSiteSection,
                )
            }
        // Only the Locked state adds the AuthPrompt wrapper, and the live variant is kept inside
        // it; every other state returns that variant unchanged.
        return when (item.playabilityState) {
            is PlayabilityState.Locked -> PlaybackTypeWithData.AuthPrompt(livePlaybackTypeWithData)
            else -> livePlaybackTypeWithData
        }
    }
}
