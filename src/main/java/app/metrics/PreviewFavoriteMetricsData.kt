/*
 * Holds a required action location and item title, plus nullable favorite type and update.
 */
package app.metrics

data class PreviewFavoriteMetricsData(
    val actionLocation: String,
    val itemTitle: String,
    val favoriteType: String?,
    val favoriteUpdate: String?
)
