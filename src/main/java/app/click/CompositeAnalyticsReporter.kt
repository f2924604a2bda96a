package app.click

import analytics.core.AnalyticsProvider
import analytics.core.TrackEventRequest
import app.analytics.SegmentWrapper
import app.analytics6.AnalyticsTracker
import app.di5.Supplier
import app.metrics.NavigationMetricsData
import app.util6.filterNonNullValues
import telemetry.TelemetryProvider

/**
 * Fans each event out to every reporter in list order; an empty list makes both dispatch methods
 * do nothing.
 */
class CompositeAnalyticsReporter : AnalyticsReporter {
    private val reporters: List<AnalyticsReporter>

    // Dependencies for video tracking
    private val tracker: Supplier<AnalyticsTracker>

    /**
     * Internal Factory for composition logic.
     *
     */
    private class Factory {
        /**
         * Creates the list of standard Analytics Reporters.
         *
         */
        fun create(segmentWrapper: SegmentWrapper, telemetryProvider: TelemetryProvider): List<AnalyticsReporter> {
            // Order matters only for dispatch: the page view reporter runs before the Segment
            // reporter for every event.
            val reporters: MutableList<AnalyticsReporter> = ArrayList<AnalyticsReporter>()

            // 1. Page View Reporter (Handles Telemetry)
            reporters.add(NavigationPageViewReporter(telemetryProvider))

            // 2. Playlist Reporter (Handles Segment)
            reporters.add(SegmentPlaylistReporter(segmentWrapper))

            return reporters
        }
    }

    /**
     * Primary Constructor.
     */
    constructor(reporters: List<AnalyticsReporter>, tracker: Supplier<AnalyticsTracker>) {
        this.reporters = reporters
        this.tracker = tracker
    }

    /**
     * Secondary Constructor (Public API).
     * Uses the Factory to create the necessary reporters.
     */
    constructor(segmentWrapper: SegmentWrapper, telemetryProvider: TelemetryProvider, tracker: Supplier<AnalyticsTracker>) {
        // Always builds exactly the two standard reporters; use the primary constructor to supply
        // a different set.
        this.reporters = factory.create(segmentWrapper, telemetryProvider)
        this.tracker = tracker
    }

    // ========================================================================
    // AnalyticsReporter Dispatch Logic
    // ========================================================================
    override fun onPlaylistItemSelected(data: PlaylistItemSelectedData) {
        // A reporter that throws stops dispatch, so reporters later in the list miss this event.
        for (reporter in reporters) {
            reporter.onPlaylistItemSelected(data)
        }
    }

    override fun onNavigationMetrics(navigationMetricsData: NavigationMetricsData) {
        for (reporter in reporters) {
            reporter.onNavigationMetrics(navigationMetricsData)
        }
    }

    /**
     * Handles the formatting and tracking of the Video Play CTA event.
     */
    fun trackVideoPlayCta(data: VideoSource) {
        // 1. Format data
        val properties: Map<String, Any> = mapOf(
                "video_asset_id" to data.getVideoId(), "video_name" to data.getVideoName(), "video_series_name" to data.getSeriesName()
        ).filterNonNullValues()

        // 2. Dispatch request
        tracker.get().trackEvent(
                TrackEventRequest.Builder()
                        .eventName("VIDEO_PLAY_CTA_CLICK_EVENT")
                        .eventType("app")
                        .attributes(properties)
                        .skipMapping(true)
                        .build(),
                AnalyticsProvider.TELEMETRY
        )
    }

    /**
     * The factory holds no state, so one shared instance serves every object built by the
     * secondary constructor.
     */
    companion object {
        // Factory reused for all instances created via the public constructor
        private val factory: Factory = Factory()
    }
}
