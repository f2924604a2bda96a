/*
 * Collects show and season details into a DetailPageContentSectionMetricsData. The season headline
 * and episode count are resolved once in init from whichever item type is given, and build copies
 * the stored values into a new object.
 */
package season

import app.analytics3.StringResources
import app.metrics.DetailPageContentSectionMetricsData
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.common.StringProvider
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.SeasonItem
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoListItem

class SeasonInfoBuilder(
    private val seasonId: String?,
    private val showId: String?,
    item: ShowItem?,
    seasonItem: AbstractItem?,
    private val imageUrl: String?,
    private val episodes: ArrayList<String>?,
    private val stringProvider: StringProvider = ResourceStrings
) {
    private var seriesType = item?.seriesType
    private var showName = item?.name
    private var headline: String?
    private var fullEpisodeCount: Int

    init {
        // Every branch assigns both fields, which Kotlin requires for the non-null count. A
        // VideoListItem with null items, any other item type, or null all yield a count of 0.
        when (seasonItem) {
            is SeasonItem -> {
                headline = seasonTitle(seasonItem.headline, seasonItem.getSeasonNumber())
                fullEpisodeCount = seasonItem.fullEpisodeCount
            }
            is VideoListItem -> {
                headline = seasonItem.name
                fullEpisodeCount = seasonItem.items?.totalNumberOfMembers ?: 0
            }
            else -> {
                headline = ""
                fullEpisodeCount = 0
            }
        }
    }

    private fun seasonTitle(
        headline: String?,
        seasonNumber: Int
    ) = if (headline.isNullOrEmpty()) {
        stringProvider.getString(StringResources.detail_title_season_fmt_metrics, seasonNumber)
    } else headline

    /**
     * The count is sent as text, so 0 becomes "0".
     */
    fun build() = DetailPageContentSectionMetricsData(
        showId,
        seasonId,
        seriesType,
        showName,
        headline,
        fullEpisodeCount.toString(),
        imageUrl,
        episodes
    )
}
