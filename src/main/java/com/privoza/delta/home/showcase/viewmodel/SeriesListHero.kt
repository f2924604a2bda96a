/*
 * Builds a Vignette Hero for a collection item. It picks the main image URL and alt text once,
 * then passes that URL and a square image (seriesSquare, else seriesStill, else empty) to
 * createImageUri with targetWidthPx.
 */
package com.privoza.delta.home.showcase.viewmodel

import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.network.adapter.findFirstAltText

class SeriesListHero(item: CollectionItem, targetWidthPx: Int) : HeroDelegate {

    /**
     * This must be declared before hero, because initializers run in order and hero reads
     * imagePair.
     */
    private val imagePair: Pair<String, String> = getHeroImagePair(item)

    override val hero = Hero(
        uri = createImageUri(imagePair.first, targetWidthPx),
        squareImage = createImageUri(item.itemImages?.let { it.seriesSquare ?: it.seriesStill }.orEmpty(), targetWidthPx),
        altText = imagePair.second,
        style = Hero.Style.Vignette
    )

    // Prefers the auto-play still, then the series list image, then the video list image.
    private fun getHeroImagePair(item: CollectionItem): Pair<String, String> {
        val imageUrl: String
        val altText: String
        // The lookup is lazy, so the fallback alt text is computed only when the chosen image's
        // own alt text is null or empty.
        val findFirstAlText by lazy { item.itemAltTexts.findFirstAltText() }

        when {
            // Image URLs are skipped when blank, but alt text is replaced only when null or empty,
            // so whitespace-only alt text is kept.
            !item.itemImages?.autoPlayStill.isNullOrBlank() -> {
                imageUrl = item.itemImages?.autoPlayStill ?: ""
                altText = if (item.itemAltTexts?.autoPlayStill.isNullOrEmpty()) findFirstAlText else item.itemAltTexts?.autoPlayStill.orEmpty()
            }
            !item.itemImages?.seriesList.isNullOrBlank() -> {
                imageUrl = item.itemImages?.seriesList ?: ""
                altText = if (item.itemAltTexts?.seriesList.isNullOrEmpty()) findFirstAlText else item.itemAltTexts?.seriesList.orEmpty()
            }
            else -> {
                // This branch is reached when both earlier images are null or blank, and it yields
                // an empty URL if videoList is null too.
                imageUrl = item.itemImages?.videoList ?: ""
                altText = if (item.itemAltTexts?.videoList.isNullOrEmpty()) findFirstAlText else item.itemAltTexts?.videoList.orEmpty()
            }
        }

        return Pair(imageUrl, altText)
    }
}
