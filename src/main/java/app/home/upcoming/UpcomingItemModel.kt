/*
 * Builds a collection item's hero once, at construction, and returns that same object afterwards.
 * It picks an image URL and alt text from the item, then turns that URL and the item's series logo
 * into image URIs for the item's position, with the overlay style.
 */
package app.home.upcoming

import app.sylanor.CollectionItemModel
import app.sylanor.Hero
import app.sylanor.SeriesImageFinder
import app.sylanor.buildImageUri
import analytics.core.ProgramType
import analytics.core.VideoType2
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.network.adapter.findFirstAltText

class UpcomingItemModel(
    item: CollectionItem,
    position: Int
) : CollectionItemModel {

    private val hero: Hero

    override fun getHero(): Hero = hero

    init {
        val (imageUrl, altText) = item.resolveImageAndAlt()
        hero = Hero(
            heroUrl = buildImageUri(imageUrl, position),
            style = Hero.HeroStyle.Overlay,
            heroLogoUrl = buildImageUri(SeriesImageFinder.FACTORY.find(item).orEmpty(), position),
            heroAltText = item.resolveAccessibilityText(altText)
        )
    }

    // Uses the type specific image when present, otherwise the video list image.
    private fun CollectionItem.resolveImageAndAlt(): Pair<String, String?> {
        // Lazy so the generic alt text search runs only when the chosen alt text is null or empty.
        val altFallback = lazy { itemAltTexts.findFirstAltText() }
        val (mainUrl, alt) = if (isEpisodeNonSports()) {
            itemImages?.autoPlayStill to itemAltTexts?.autoPlayStill
        } else {
            itemImages?.seriesList to itemAltTexts?.seriesList
        }
        // A blank type-specific URL switches both URL and alt text to the video list pair, even
        // when the first alt text was present.
        val (url, urlAltText) = if (mainUrl.isNullOrBlank()) {
            itemImages?.videoList to itemAltTexts?.videoList
        } else {
            mainUrl to alt
        }
        return url.orEmpty() to urlAltText.orEmpty().ifEmpty { altFallback.value }
    }

    private fun CollectionItem.isEpisodeNonSports(): Boolean {
        return videoType.orEmpty().let {
            val series = seriesType
            // Only an episode whose series type is set and is not a sporting event counts; a null
            // series type gives false.
            VideoType2.fromLabel(it) == VideoType2.EPISODE
                    && series != null
                    && ProgramType.fromLabel(series) != ProgramType.SPORTING_EVENT
        }
    }

}
