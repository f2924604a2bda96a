package app.click

import loglevel.LogLevel
import app.metrics.NavigationMetricsData
import telemetry.TelemetryProvider
import java.util.Locale

/**
 * Reporter focused solely on tracking navigation/page views.
 */
class NavigationPageViewReporter(private val telemetryProvider: TelemetryProvider) : AnalyticsReporter {
    @Override
    override fun onPlaylistItemSelected(data: PlaylistItemSelectedData) {
        // No-op for Page View reporter.
    }

    /**
     * Dispatches the formatted page view event name over the telemetry system.
     *
     * @param navigationMetricsData The data object containing page details.
     */
    @Override
    override fun onNavigationMetrics(navigationMetricsData: NavigationMetricsData) {
        // Example: "my shows" becomes "MY_SHOWS_PAGE_VIEW".
        val pageNameRaw: String = navigationMetricsData.pageName

        // Standardize the page name format
        val standardizedName: String =
            pageNameRaw.uppercase(Locale.ROOT).replace(' ', '_').toString() + "_PAGE_VIEW"

        // Sent with no attributes; the page name is carried only in the event name.
        telemetryProvider.recordEvent(
            LogLevel.VERBOSE,
            "app",
            standardizedName,
            emptyMap<String, Any>()
        )
    }
}
