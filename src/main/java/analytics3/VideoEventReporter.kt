/*
 * Turns a showcase video item's state into a ShowcaseMetricsData record and passes it to the
 * composite reporter. The record goes first to an update call and then to a track call. Before the
 * record is built, the boolean flags become text labels and a placeholder item type is replaced.
 */
package analytics3

import analytics.hero.CompositeHeroReporter
import app.metrics.ShowcaseMetricsData

class VideoEventReporter(private val eventHandler: CompositeHeroReporter) {

    @Suppress("LongParameterList")
    fun report(
        itemType: String,
        itemState: String,
        vertPosition: Int,
        horizPosition: Int,
        itemTitle: String,
        itemSubtitle: String,
        isCcOn: Boolean = false,
        containerTitle: String,
        playlistLength: Int,
        collectionId: Int,
        pageRecsResultSetId: String,
        videoUid: String? = null,
        isVolumeOff: Boolean = true,
        pageRecsConfigurationId: String,
        actionType: String,
        collectionTitle: String,
        playlistName: String,
        pageRecsLabel: String,
        isPageRecsCollection: Boolean,
        isLive: Boolean
    ) {
        // Any item type that contains "no item type" is reported as "showcase". For example, "no
        // item type set" becomes "showcase", while "clip" passes through unchanged. The local
        // value shadows the parameter.
        val itemType = if (itemType.contains("no item type")) "showcase" else itemType
        val isLiveState = if (isLive) "live" else "vod"
        val videoModuleState = if (isCcOn) "cc on" else "cc off"
        // isVolumeOff defaults to true, so callers that omit it report "volume off".
        val volumeState = if (isVolumeOff) "volume off" else "volume on"

        // The arguments are positional, so their order must match the order of the
        // ShowcaseMetricsData constructor parameters.
        val showcaseMetricsData = ShowcaseMetricsData(
            itemType,
            itemState,
            itemTitle,
            vertPosition,
            horizPosition,
            itemTitle,
            itemSubtitle,
            videoModuleState,
            volumeState,
            containerTitle,
            playlistLength,
            collectionId,
            pageRecsResultSetId,
            videoUid,
            pageRecsConfigurationId,
            actionType,
            collectionTitle,
            playlistName,
            pageRecsLabel,
            isPageRecsCollection,
            isLiveState
        )

        // Update runs before track, and both calls get the same instance.
        eventHandler.updateMetricsData(showcaseMetricsData)
        eventHandler.trackMetricsData(showcaseMetricsData)
    }
}
