/*
 * Converts a favorite DTO into an analytics item using its lowercased id and type.
 */
package app.di2

import app.analytics.model.AnalyticsFavoriteItem

fun FavoriteItemDto.toFavoriteItem(): AnalyticsFavoriteItem {
    return AnalyticsFavoriteItem(getFavoriteId(), getFavoriteType())
}
