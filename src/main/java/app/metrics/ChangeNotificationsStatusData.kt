/*
 * Pairs a required PageSource with a video title that may be null.
 */
package app.metrics

data class ChangeNotificationsStatusData(
    val source: PageSource,
    val videoTitle: String?
)
