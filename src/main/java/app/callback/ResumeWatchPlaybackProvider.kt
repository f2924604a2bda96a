/*
 * Turns a series item and its resume progress into on-demand playback settings. It picks resume
 * when a positive position is known and watch-from-start otherwise. Both results share the item's
 * player URL, audio-only flag, network, id and tracking site section.
 */
package app.callback

import com.privoza.delta.modeladaptation.home.model.SeriesCollectionItem
import app.playback.Playback2

class ResumeWatchPlaybackProvider(
    private val item: SeriesCollectionItem,
    private val resumeProgressDelegate: NullableLong
) : SettingsProvider {

    override fun getSettings(): Playback2 {
            val resumeProgressSecondsOrNull = resumeProgressDelegate.nullableLong

            // Null progress becomes 0, so null, 0 or a negative value all take the watch branch.
            // For example, progress 120 gives OnDemandResume at 120, and null gives OnDemandWatch.
            val restorePosition = resumeProgressSecondsOrNull ?: 0

            val playerScreenUrlBuilder: String? = item.playerScreenUrl

            return if (restorePosition > 0) {
                // Only this branch carries resumePosition. In both branches siteSection is null
                // when the tracking properties are null.
                Playback2.OnDemandPlayback.OnDemandResume(
                    playerScreenUrl = playerScreenUrlBuilder,
                    audioOnly = item.audioOnly,
                    network = item.network,
                    resumePosition = restorePosition,
                    id = item.id,
                    siteSection = item.showItem.trackingData.properties?.freewheelSiteSection
                )
            } else {
                Playback2.OnDemandPlayback.OnDemandWatch(
                    playerScreenUrl = playerScreenUrlBuilder,
                    audioOnly = item.audioOnly,
                    network = item.network,
                    id = item.id,
                    siteSection = item.showItem.trackingData.properties?.freewheelSiteSection
                )
            }
        }
}
