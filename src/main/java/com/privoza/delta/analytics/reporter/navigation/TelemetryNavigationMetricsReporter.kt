/*
 * Turns navigation and playback callbacks into telemetry events sent through the injected
 * provider, each at verbose level with "app" as the second argument. Tab events carry no
 * properties, while playback requests attach video details under one fixed event name.
 */
package com.privoza.delta.analytics.reporter.navigation

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.analytics.model.NavigationMetricsData
import app.util6.filterNonNullValues
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity
import java.util.Locale

internal class TelemetryNavigationMetricsReporter(private val provider: TelemetryProvider) : NavigationMetricsEvent {

    /**
     * The tab name itself is the event name, unchanged, so "My List" is sent as "My List" rather
     * than in the derived upper-tab form.
     */
    override fun trackEventBottomTabSelected(navigationMetricsData: NavigationMetricsData) {
        provider.trackEvent(
            VelsaVioVerbosity.VERBOSE,
            "app",
            navigationMetricsData.tabName,
            emptyMap()
        )
    }

    /**
     * Event name is built from the tab name, e.g. "My List" becomes "MY_LIST_PAGE_VIEW". It uses
     * the root locale, so the name is the same on every device.
     */
    override fun trackEventUpperTabSelected(navigationMetricsData: NavigationMetricsData) {
        provider.trackEvent(
            VelsaVioVerbosity.VERBOSE,
            "app",
            "${navigationMetricsData.tabName.uppercase(Locale.ROOT).replace(' ', '_')}_PAGE_VIEW",
            emptyMap()
        )
    }

    /**
     * Selecting a playlist item makes no telemetry call.
     */
    override fun trackPlaylistItemSelected(data: PlaylistItemSelectedData) {
        //no-opt
    }

    override fun trackPlaybackRequested(data: PlaybackRequestedMetricsData) {
        val properties = mapOf(
            "video_name" to data.videoName,
            "video_asset_id" to data.videoId,
            "video_series_name" to data.videoSeries
        ).filterNonNullValues()

        // The event name is the same for every video, so only the properties map tells plays
        // apart.
        provider.trackEvent(
            VelsaVioVerbosity.VERBOSE,
            "app",
            "VIDEO_PLAY_CTA_CLICK_EVENT",
            properties
        )
    }
}
