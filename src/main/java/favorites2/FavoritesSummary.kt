/*
 * Condenses a favorites list into AnalyticsFavoritesInfo, counting and listing category favorites
 * separately from all other favorites.
 */
package favorites2

import app.analytics.model.AnalyticsFavoriteItem
import app.analytics.model.AnalyticsFavoritesInfo

class FavoritesSummary {

    var count = 0
        private set

    val title = ""

    fun summarize(favoritesItemList: List<AnalyticsFavoriteItem>): AnalyticsFavoritesInfo {
        val favoritesContentList = StringBuilder()
        val favoritesPersonalitiesList = StringBuilder()
        var contentCount = 0
        var personalitiesCount = 0
        // Categories are listed by id only, all other favorites as "type:id"
        for (favoritesItem in favoritesItemList) {
            // The match is exact and case sensitive, so any other type text, including a
            // differently cased one, counts as content.
            val isCategory: Boolean = favoritesItem.favoriteType == "Category"
            if (isCategory) {
                personalitiesCount++
                favoritesPersonalitiesList.append(favoritesItem.favoriteId)
                favoritesPersonalitiesList.append(",")
            } else if (!isCategory) {
                contentCount++
                favoritesContentList.append(favoritesItem.favoriteType).append(':')
                    .append(favoritesItem.favoriteId).append(",")
            }
        }

        // Each append leaves a trailing comma, which removeSuffix drops. Example: Category 12,
        // Show 34 and Movie 56 give personalities "12" with length 1 and content
        // "Show:34,Movie:56" with length 2; an empty list gives two empty strings and zero counts.
        val contentList = favoritesContentList.toString().removeSuffix(",")

        val personalitiesList = favoritesPersonalitiesList.toString().removeSuffix(",")

        return AnalyticsFavoritesInfo(
            contentLength = contentCount,
            contentList = contentList,
            personalitiesLength = personalitiesCount,
            personalitiesList = personalitiesList
        )
    }
}
