/*
 * Declares the navigation and playback events that the navigation facade forwards unchanged to
 * each of its reporters.
 */
package com.privoza.delta.analytics.reporter.navigation

import com.privoza.delta.analytics.model.NavigationMetricsData

interface NavigationMetricsEvent {
    fun trackEventUpperTabSelected(navigationMetricsData: NavigationMetricsData)
    fun trackEventBottomTabSelected(navigationMetricsData: NavigationMetricsData)
    fun trackPlaybackRequested(data: PlaybackRequestedMetricsData)
    fun trackPlaylistItemSelected(data: PlaylistItemSelectedData)
}
