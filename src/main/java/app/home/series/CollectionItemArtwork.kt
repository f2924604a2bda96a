/*
 * Chooses the hero image, background image and alt text for a collection item once, at
 * construction, and serves the resulting Hero through ArtworkProvider.
 */
package app.home.series

import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.network.adapter.findFirstAltText
import app.sylanor.ArtworkProvider
import app.sylanor.Hero
import app.sylanor.SeriesImageFinder
import app.sylanor.buildImageUri

class CollectionItemArtwork(item: CollectionItem, index: Int) : ArtworkProvider {

    private val imageAndAltText = buildImageAndAltText(item)

    /**
     * The background path falls back to "" when SeriesImageFinder finds none.
     */
    private val artwork = Hero(
        image = buildImageUri(
            path = imageAndAltText.first,
            width = index
        ),
        heroStyle = Hero.HeroStyle.Overlay,
        backgroundImage = buildImageUri(
            path = SeriesImageFinder.find(item) ?: "",
            width = index
        ),
        altText = item.resolveAccessibilityText(imageAndAltText.second)
    )

    /**
     * Prefers a non-blank autoPlayStill image, otherwise seriesDetail ("" if null); when
     * itemImages is null the url is "". The alt text that matches the chosen image is used when it
     * is non-empty, otherwise the first alt text from findFirstAltText.
     */
    private fun buildImageAndAltText(item: CollectionItem): Pair<String, String> {
        // Lazy so that findFirstAltText runs only when a specific alt text is missing, and at most
        // once.
        val defaultAltText = lazy { findFirstAltText(item.itemAltTexts) }
        return item.itemImages?.let { images ->
            // favor autoPlayStill
            if (!(images.autoPlayStill?.isNullOrBlank() ?: true)) {
                val url = images.autoPlayStill ?: ""
                val altText = if (item.itemAltTexts?.autoPlayStill.isNullOrEmpty()) {
                    defaultAltText.resolveAltText()
                } else {
                    item.itemAltTexts?.autoPlayStill.toString()
                }
                Pair(url, altText)
            } else {
                val url = images.seriesDetail ?: ""
                val altText = if (item.itemAltTexts?.seriesDetail.isNullOrEmpty()) {
                    defaultAltText.resolveAltText()
                } else {
                    item.itemAltTexts?.seriesDetail.toString()
                }
                Pair(url, altText)
            }
        } ?: Pair("", defaultAltText.resolveAltText())
    }

    /**
     * Resolve the lazy ref
     */
    private fun (Lazy<String>).resolveAltText() = value

    /*
	 * ArtworkProvider interface.
	 *
	 */

    override fun getArtwork() = artwork
}
