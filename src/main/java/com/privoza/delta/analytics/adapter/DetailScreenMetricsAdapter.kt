/*
 * Works out detail-page metrics fields once, when the object is built, and packs them into
 * DetailPageContentSectionMetricsData on request. detailPageType and detailPageTitle come from the
 * branding show. categoryTitle and playlistLength depend on what kind of item is being viewed. The
 * collection and category arguments are passed through unchanged.
 */
package com.privoza.delta.analytics.adapter

import com.privoza.delta.analytics.R
import com.privoza.delta.analytics.model.DetailPageContentSectionMetricsData
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.SeasonItem
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoListItem

class DetailScreenMetricsAdapter(
        val collectionType: String?,
        val collectionTitle: String?,
        brandingItem: ShowItem?,
        currentViewedItem: AbstractItem?,
        val categoryType: String?,
        val categoryTags: ArrayList<String>?,
        val stringProvider: StringProvider = CommonStringsProvider
) {

    /**
     * Both are null when brandingItem is null.
     */
    var detailPageType: String? = brandingItem?.seriesType
    var detailPageTitle: String? = brandingItem?.name
    /**
     * Set only by the init block below. These are public vars, so a caller can overwrite them
     * before the metrics data is built.
     */
    var categoryTitle: String?
    var playlistLength: Int

    init {
        // A season gives its title and full episode count. A video list gives its name and member
        // total, or 0 when items is null. Any other item, including null, gives an empty title and
        // 0.
        when(currentViewedItem) {
            is SeasonItem -> {
                categoryTitle = getSeasonTitle(currentViewedItem.headline, currentViewedItem.getSeasonNumber())
                playlistLength = currentViewedItem.fullEpisodeCount
            }
            is VideoListItem -> {
                categoryTitle = currentViewedItem.name
                // Example: a list whose items is null reports a playlist length of 0.
                playlistLength = currentViewedItem.items?.totalNumberOfMembers ?: 0
            }
            else -> {
                categoryTitle = ""
                playlistLength = 0
            }
        }
    }


    /**
     * Returns headline when it has text. A null or empty headline falls back to the formatted
     * string resource, so season 3 with an empty headline gives that format filled with 3.
     */
    private fun getSeasonTitle(headline: String?, seasonNumber: Int): String? {
        return if (headline.isNullOrEmpty()) {
            stringProvider.getString(R.string.detail_title_season_fmt_metrics, seasonNumber)
        } else {
            headline
        }
    }

    /**
     * Collection type and title fill the collection fields, while the viewed item's title fills
     * menuItemTitle and the category type and tags fill the category fields.
     */
    fun adaptDetailScreenContentSectionMetrics(): DetailPageContentSectionMetricsData =
            DetailPageContentSectionMetricsData(
                    collectionTitle = collectionTitle,
                    collectionType = collectionType,
                    detailPageType = detailPageType,
                    detailPageTitle = detailPageTitle,
                    menuItemTitle = categoryTitle,
                    playListLength = playlistLength.toString(),
                    categoryType = categoryType,
                    categoryTags = categoryTags
            )

}
