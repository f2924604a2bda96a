/*
 * Pairs a favorite's id with its type string, both non-null.
 */
package app.analytics.model

data class AnalyticsFavoriteItem(
    val favoriteId: String,
    val favoriteType: String
)
