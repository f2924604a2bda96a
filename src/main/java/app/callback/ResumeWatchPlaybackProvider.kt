package app.callback

import com.privoza.delta.modeladaptation.home.model.SeriesCollectionItem
import app.playback.Playback2

class ResumeWatchPlaybackProvider(
    private val item: SeriesCollectionItem,
    private val resumeProgressDelegate: NullableLong
) : SettingsProvider {

    override val settings: Playback2
        get() {
            val resumeProgressSecondsOrNull = resumeProgressDelegate.nullableLong

            // No resume progress counts as position zero, which selects a fresh watch.
            val restorePosition = resumeProgressSecondsOrNull ?: 0

            // The same URL and tracking fields go to both playback kinds; only the restore
            // position differs.
            val playerScreenUrlBuilder: String = item.playerScreenUrl

            // Only a strictly positive position resumes; zero or negative starts from the
            // beginning without a restore position.
            return if (restorePosition > 0) {
                Playback2.OnDemandPlayback.OnDemandResume(
                    urlBuilder = playerScreenUrlBuilder,
                    audioOnly = item.audioOnly,
                    network = item.network,
                    restorePositionInSecond = restorePosition,
                    collectionItemId = item.id,
                    afSiteSection = item.showItem.trackingData.properties?.freewheelSiteSection
                )
            } else {
                Playback2.OnDemandPlayback.OnDemandWatch(
                    urlBuilder = playerScreenUrlBuilder,
                    audioOnly = item.audioOnly,
                    network = item.network,
                    collectionItemId = item.id,
                    afSiteSection = item.showItem.trackingData.properties?.freewheelSiteSection
                )
            }
        }
}
