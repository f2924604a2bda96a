package analytics.screen

/**
 * Reports a screen view by its screen title and page name.
 */
interface AnalyticsScreenTracker {
    fun trackScreen(screen: String, pageName: String)
}
