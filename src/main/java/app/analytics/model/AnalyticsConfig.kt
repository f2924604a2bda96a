/*
 * Groups five nullable analytics strings; the shared EMPTY instance sets each of them to an empty
 * string, not null.
 */
package app.analytics.model

data class AnalyticsConfig(
    val primaryBusinessUnit: String?,
    val secondaryBusinessUnit: String?,
    val appName: String?,
    val appPlatform: String?,
    val videoCastSourceName: String?
) {
    companion object {
        val EMPTY = AnalyticsConfig("", "", "", "", "")
    }
}
