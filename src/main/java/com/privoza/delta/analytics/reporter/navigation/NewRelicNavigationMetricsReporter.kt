/*
 * Sends navigation and playback metrics to NewRelicProvider as "app" events. Each
 * NavigationMetricsEvent callback builds an event name, plus a details map for playback, then
 * calls provider.trackEvent. No state is kept between calls.
 */
package com.privoza.delta.analytics.reporter.navigation

import com.privoza.delta.analytics.metrics.newrelic.NewRelicProvider
import com.privoza.delta.analytics.model.NavigationMetricsData
import app.util6.filterNonNullValues
import java.util.Locale

class NewRelicNavigationMetricsReporter(
        private val provider: NewRelicProvider) : NavigationMetricsEvent {

    override fun trackEventBottomTabSelected(navigationMetricsData: NavigationMetricsData) {
        // The raw tab name is used as the event name, unlike upper tabs.
        provider.trackEvent("app", navigationMetricsData.tabName)
    }

    override fun trackEventUpperTabSelected(navigationMetricsData: NavigationMetricsData) {
        // tabName must be non-null or !! throws. "My list" becomes "MY_LIST_PAGE_VIEW";
        // Locale.ROOT keeps the result the same on every device locale.
        provider.trackEvent("app",
            "${navigationMetricsData.tabName!!.uppercase(Locale.ROOT).replace(' ', '_')}_PAGE_VIEW")
    }

    override fun trackPlaybackRequested(data: PlaybackRequestedMetricsData) {
        val eventDetails = mapOf(
            "video_name" to data.videoName,
            "video_asset_id" to data.videoId,
            "video_series_name" to data.videoSeries
        ).filterNonNullValues()
        provider.trackEvent("app", "VIDEO_PLAY_CTA_CLICK_EVENT", eventDetails)
    }

    override fun trackPlaylistItemSelected(data: PlaylistItemSelectedData) {
    }
}
