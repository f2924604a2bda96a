/*
 * Forwards each navigation and playback event, unchanged, to every reporter in a read-only list.
 * The injected secondary constructor builds that list from the Segment wrapper and the telemetry
 * provider. The primary constructor accepts any list, so a caller can supply its own reporters or
 * pass an empty list to drop events. Reporters are called in list order, telemetry before Segment,
 * and an exception from one stops delivery to those after it.
 */
package com.privoza.delta.analytics.reporter.navigation

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.analytics.model.NavigationMetricsData
import javax.inject.Inject

class NavigationMetricsFacade(
    private val reporters: List<NavigationMetricsEvent>
) : NavigationMetricsEvent {

    @Inject
    constructor(segmentWrapper: SegmentWrapper, telemetryProvider: TelemetryProvider) :
        this(setUpReporters(segmentWrapper, telemetryProvider))

    override fun trackEventBottomTabSelected(navigationMetricsData: NavigationMetricsData) {
        for (reporter in reporters) {
            reporter.trackEventBottomTabSelected(navigationMetricsData)
        }
    }

    override fun trackEventUpperTabSelected(navigationMetricsData: NavigationMetricsData) {
        for (reporter in reporters) {
            reporter.trackEventUpperTabSelected(navigationMetricsData)
        }
    }

    override fun trackPlaybackRequested(data: PlaybackRequestedMetricsData) {
        for (reporter in reporters) {
            reporter.trackPlaybackRequested(data)
        }
    }

    override fun trackPlaylistItemSelected(data: PlaylistItemSelectedData) {
        for (reporter in reporters) {
            reporter.trackPlaylistItemSelected(data)
        }
    }

    companion object {

        /**
         * Private to the companion, so only the injected constructor builds the default pair.
         */
        private fun setUpReporters(
            segmentWrapper: SegmentWrapper,
            telemetryProvider: TelemetryProvider
        ): List<NavigationMetricsEvent> {
            return listOf(
                TelemetryNavigationMetricsReporter(telemetryProvider),
                SegmentNavigationReporter(segmentWrapper)
            )
        }
    }
}
