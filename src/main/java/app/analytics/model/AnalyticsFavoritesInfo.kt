/*
 * Holds favorites as a count plus a list string, once for content and once for personalities.
 */
package app.analytics.model

data class AnalyticsFavoritesInfo(
    val contentLength: Int,
    val contentList: String,
    val personalitiesLength: Int,
    val personalitiesList: String
)
