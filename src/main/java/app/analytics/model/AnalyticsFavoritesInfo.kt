package app.analytics.model

/**
 * Each list is a single string, with its length held beside it.
 */
data class AnalyticsFavoritesInfo(
    val favoritesContentLength: Int,
    val favoritesContentList: String,
    val favoritesPersonalitiesLength: Int,
    val favoritesPersonalitiesList: String
)
