package app.click

import app.metrics.NavigationMetricsData

/**
 * One destination for playlist selections and page views; each reporter handles the events it
 * tracks and ignores the rest.
 */
interface AnalyticsReporter {

    fun onPlaylistItemSelected(data: PlaylistItemSelectedData)

    fun onNavigationMetrics(navigationMetricsData: NavigationMetricsData)
}
