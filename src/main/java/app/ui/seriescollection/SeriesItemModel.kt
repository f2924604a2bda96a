/*
 * Turns a series collection item into a list row model whose image, tracking name and metadata
 * line depend on the display template. The content check extends the base comparison with series
 * fields, replacing this item's nulls with defaults before comparing them with the other item's
 * raw values. The metadata line is a release year, empty text or a season and episode summary,
 * depending on the item's variant.
 */
package app.ui.seriescollection

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.collection.CollectionItemModel
import app.playback.Playback2
import com.privoza.delta.common.StringProvider
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.privoza.delta.modeladaptation.home.model.SeriesCollectionItem

class SeriesItemModel(
    override val item: SeriesCollectionItem,
    private val position: Int,
    private val stringProvider: StringProvider,
    val displayTemplate: DisplayTemplate,
    private val showMetadata: Boolean
) : CollectionItemModel(item, position, stringProvider) {

    /**
     * True only when the URL is non-null and contains a non-whitespace character.
     */
    fun hasDetailScreen() = !item.detailScreenUrl.isNullOrBlank()

    override fun hasSameContent(other: ViewModel): Boolean {
        val thumbnailUrl = item.thumbnailUrl.orEmpty()

        return super.hasSameContent(other) &&
                other is SeriesItemModel &&
                other.item.thumbnailUrl?.contentEquals(thumbnailUrl) == true &&
                other.item.episodeCount == (item.episodeCount ?: 0) &&
                other.item.seasonCount == seasonCountOrZero() &&
                other.item.displaySeasonEpisodeMetaData == (item.displaySeasonEpisodeMetaData ?: true) &&
                other.item.title?.contentEquals(videoTitle) == true &&
                other.item.networkId?.contentEquals(networkIdOrEmpty) == true &&
                other.item.isUserAuthEntitled == (item.isUserAuthEntitled ?: false)
    }

    override val trackingName: String?
        get() = when (displayTemplate) {
            DisplayTemplate.STACKED ->
                item.itemAltTexts?.seriesList
            DisplayTemplate.FEATURED, DisplayTemplate.FEATURED_POSTER ->
                item.itemAltTexts?.markPoster ?: item.itemAltTexts?.keyArtTabletPortrait
            else ->
                null
        } ?: item.title

    val imageUri: Uri?
        get() {
            // Uses the same per-template fields as trackingName, but only other templates read
            // thumbnailUrl, so a stacked item without a series-list image passes null on.
            val thumbnailUrl: String? = when (displayTemplate) {
                DisplayTemplate.STACKED ->
                    item.itemImages?.seriesList
                DisplayTemplate.FEATURED, DisplayTemplate.FEATURED_POSTER ->
                    item.itemImages?.markPoster ?: item.itemImages?.keyArtTabletPortrait
                else ->
                    item.thumbnailUrl
            }

            return buildImageUri(thumbnailUrl)
        }

    override val playbackType: Playback2 get() = Playback2.NullPlayback
    override fun getStringProvider() = stringProvider
    override val imageWidth: Int get() = position
    override val isAvailable get() = showMetadata
    override val videoTitle get() = item.title.orEmpty()

    val networkIdOrEmpty get() = item.networkId.orEmpty()
    val networkLogo get() = item.networkLogoUrl

    private fun specialVariantText(): String {
        // Special variants show no metadata text.
        return ""
    }

    private fun seasonEpisodeSummary(): String {
        // Null season and episode counts arrive as 0, and the summary parts are joined with a
        // comma and space.
        return buildSeasonSummary(
            season = item.currentSeason,
            seasonCount = seasonCountOrZero(),
            episodeCount = episodeCountOrZero(),
            stringProvider = getStringProvider(),
            separator = ", "
        )
    }

    val metadataText: String
        get() {
            // Only an explicit false hides the line, so null shows metadata, matching the true
            // default used in hasSameContent.
            if (item.displaySeasonEpisodeMetaData == false) return ""

            // The movie check runs first, so an item matching both variants shows its release
            // year.
            return when {
                item.isMovieVariant() -> releaseYearText()
                item.isSpecialVariant() -> specialVariantText()
                else -> seasonEpisodeSummary()
            }
        }

    private fun releaseYearText(): String {
        val year = item.releaseYear
        // A year of 2019 becomes "2019", while null, zero or negative years give empty text.
        return if (year != null && year > 0) "$year" else ""
    }

    private fun episodeCountOrZero(): Int = item.episodeCount ?: 0
    private fun seasonCountOrZero(): Int = item.seasonCount ?: 0
}
