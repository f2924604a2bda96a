/*
 * Chooses the on-demand playback request for a video item, resuming from a position when the
 * resume delegate supplies a positive one and otherwise starting a plain watch.
 */
package app.callback

import app.playback.Playback2
import app.playback.Playback2.OnDemandPlayback
import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem

class VideoPlaybackRequestProvider(
    private val item: VideoCollectionItem,
    private val resumeProgressDelegate: NullableLong
) : SettingsProvider {

    override fun getSettings(): Playback2 {
        // A null resume position counts as 0, which selects a plain watch.
        val resumePosition = resumeProgressDelegate.getNullableLong() ?: 0L

        // For example, a delegate value of 120 gives OnDemandResume at 120, while null, 0 or any
        // negative value gives OnDemandWatch. Both requests carry the same item fields apart from
        // resumePosition.
        return if (resumePosition > 0L) {
            OnDemandPlayback.OnDemandResume(
                playerScreenUrl = item.playerScreenUrl,
                audioOnly = item.audioOnly,
                network = item.network,
                resumePosition = resumePosition,
                id = item.id,
                siteSection = item.videoItem.freewheelSiteSection
            )
        } else {
            OnDemandPlayback.OnDemandWatch(
                playerScreenUrl = item.playerScreenUrl,
                audioOnly = item.audioOnly,
                network = item.network,
                id = item.id,
                siteSection = item.videoItem.freewheelSiteSection
            )
        }
    }
}
