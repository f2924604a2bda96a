/*
 * Adapts a season collection item for display. At construction, null fields on the item are
 * defaulted once into a season count, a headline and a logo URL. The label, analytics bundle,
 * thumbnail URI and accessibility name are derived from these values. Playback is always
 * NullPlayback, and content equality adds season count and headline to the base comparison.
 */
package app.seasons

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import app.collection.CollectionItemModel
import app.playback.Playback2
import app.resources15.R
import com.privoza.delta.common.StringProvider
import com.privoza.delta.modeladaptation.home.model.SeasonCollectionItem

class SeasonViewModel(
    override val item: SeasonCollectionItem,
    private val position: Int,
    private val stringProvider: StringProvider,
    private val autoPlayEnabled: Boolean
) : CollectionItemModel(item, position, stringProvider) {

    /**
     * A missing count becomes 0, which makes hasSeasons false.
     */
    private val seasonCount = item.seasonCount ?: 0
    private val headline = item.headline ?: ""
    private val hasSeasons = (seasonCount > 0)
    private val networkLogoUrl = item.networkLogoUrl ?: ""

    // Without a headline, a "season N" label is shown when the item has seasons.
    val seasonLabel: String? =
        if (headline.isBlank())
            /**
             * Example: with a blank headline and seasonCount 3, the label is the localized season
             * string followed by " 3". With count 0 it is null, and a non-blank headline is used
             * as is.
             */
            if (hasSeasons) stringProvider.getString("global_seasonLabel", R.string.global_season) + " " + seasonCount else null
        else headline

    override fun buildAnalyticsBundle(): Bundle {
        return bundleOf(
            "ARG_DATA" to (item.detailScreenUrl ?: ""),
            "season_number" to seasonCount,
            "ref_id" to contentId)
    }

    override val playbackType: Playback2
        get() = Playback2.NullPlayback

    val viewThumbnailLoader: Uri?
        get() = buildImageUri(item.itemImages?.autoPlayStill.takeIf { !it.isNullOrBlank() } ?: item.itemImages?.seriesList.orEmpty())

    val viewNetworkLogoUrl: String
        get() = networkLogoUrl

    override fun hasSameContent(other: ViewModel): Boolean {
        val headline = this.item.headline ?: ""

        // The other count must be non-null and equal this count, so a null count here (read as 0)
        // never matches a null count there. The other headline must be non-null and equal this
        // headline, with a null headline here treated as empty.
        val contentHasEqualSeasonAndHeadline = super.hasSameContent(other) && (other is SeasonViewModel
                && other.item.seasonCount != null
                && other.item.seasonCount!! == seasonCount
                && other.item.headline?.contentEquals(headline) ?: false)

        return contentHasEqualSeasonAndHeadline
    }

    override val imageWidth: Int
        get() = position

    override val trackingName: String?
        get() = item.itemAltTexts?.let {
            it.autoPlayStill.takeIf { !it.isNullOrBlank() }
                ?: it.seriesList
        } ?: item.title

    /**
     * A season carries no availability flag, so its tile always counts as available.
     */
    override val isAvailable: Boolean
        get() = true

    fun isAutoPlayEnabled(): Boolean {
        return autoPlayEnabled
    }
}
