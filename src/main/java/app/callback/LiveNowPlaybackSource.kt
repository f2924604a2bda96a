/*
 * Turns a live-now collection item into the playback description for the player. getSettings first
 * picks a live-edge variant: the restart-capable one when restart is possible, otherwise the plain
 * one. It then wraps that choice in an auth prompt when the item's playability state is Locked, so
 * the lock check always runs on an already chosen variant.
 */
package app.callback

import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import app.playback.Playback2
import com.privoza.delta.modeladaptation.home.model.LiveNowCollectionItem

class LiveNowPlaybackSource(
    private val item: LiveNowCollectionItem
) : SettingsProvider {

    override fun getSettings(): Playback2 {
            val playback: Playback2 = if (item.isLiveRestartPossible) {
                // A live show that can be restarted also carries its restart URL.
                Playback2.LiveEdgePlayback.LiveEdgeWithRestartRights(
                    item.restartPlayerScreenUrl,
                    item.restartIsTimeShiftedLiveStream,
                    item.livePlayerScreenUrl,
                    item.audioOnly,
                    item.network,
                    item.id,
                    item.videoItem.freewheelSiteSection
                )
            } else {
                Playback2.LiveEdgePlayback.LiveEdgeWithNoRestartRights(
                    item.livePlayerScreenUrl,
                    item.audioOnly,
                    item.network,
                    item.id,
                    item.videoItem.freewheelSiteSection
                )
            }
            // A locked item still yields the chosen playback, carried inside the prompt rather
            // than dropped.
            return if (item.playabilityState is PlayabilityState.Locked) {
                Playback2.AuthPrompt(playback)
            } else playback
        }
}
