/*
 * Builds the hero artwork for an upcoming-program showcase card from a collection item. At
 * construction it picks a main image and its alt text, depending on whether the item counts as a
 * non-sporting episode. It then combines that choice with a square series image into a
 * vignette-style Hero. Both image URIs are requested at the same target width, and the Hero is
 * built once, in the initializers.
 */
package com.privoza.delta.home.showcase.viewmodel.upcomingprogram

import androidx.compose.runtime.internal.StabilityInferred
import com.privoza.delta.home.showcase.viewmodel.Hero
import com.privoza.delta.home.showcase.viewmodel.HeroDelegate
import com.privoza.delta.home.showcase.viewmodel.createImageUri
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.network.adapter.findFirstAltText

@StabilityInferred(parameters = 0)
internal class UpcomingProgramHero(
    item: CollectionItem,
    targetWidthPx: Int
) : HeroDelegate {

    /**
     * Must stay above hero: property initializers run in declaration order, and createHero reads
     * imagePair, so moving this below hero would leave it unset when hero is built.
     */
    private val imagePair = getHeroImagePair(item)

    override val hero = createHero(item, targetWidthPx)

    private fun createHero(item: CollectionItem, targetWidthPx: Int): Hero {
        val imageUri = createImageUri(imagePair.first, width = targetWidthPx)
        val style = Hero.Style.Vignette
        // Holds the pair's second element, the alt text, which is passed on as altText below.
        val backgroundUri = imagePair.second
        // The elvis chain falls through only on null, so an empty seriesSquare is used as is
        // instead of seriesStill; with neither present, an empty string goes to createImageUri.
        val foregroundUri = item.itemImages?.seriesSquare
            ?: item.itemImages?.seriesStill
            ?: ""
        val logoUri = createImageUri(foregroundUri, width = targetWidthPx)

        return Hero(
            uri = imageUri,
            style = style,
            squareImage = logoUri,
            altText = backgroundUri
        )
    }

    // Picks the hero image and its alt text; the first available alt text is the fallback.
    private fun getHeroImagePair(item: CollectionItem) = lazy { item.itemAltTexts.findFirstAltText() }.let { firstAltText ->
        when {
            // Non-sporting episodes prefer the auto-play still; everything else, including
            // sporting-event episodes and items without a series type, prefers the series list
            // image, and both fall back to the video list image.
            item.isEpisode() -> {
                when {
                    // Images are tested with isNullOrBlank but alt texts with isNullOrEmpty, so a
                    // whitespace-only alt text is kept while a whitespace-only image is skipped.
                    !item.itemImages?.autoPlayStill.isNullOrBlank() -> {
                        val image = item.itemImages?.autoPlayStill.orEmpty()
                        // Because firstAltText is lazy, findFirstAltText runs only when the
                        // specific alt text is null or empty, and at most once.
                        val altText = item.itemAltTexts?.autoPlayStill.takeUnless { it.isNullOrEmpty() }
                            ?: firstAltText.value
                        Pair(image, altText)

                    }

                    else -> {
                        val image = item.itemImages?.videoList.orEmpty()
                        val altText = item.itemAltTexts?.videoList.takeUnless { it.isNullOrEmpty() }
                            ?: firstAltText.value
                        Pair(image, altText)
                    }
                }
            }

            else -> {
                when {
                    !item.itemImages?.seriesList.isNullOrBlank() -> {
                        val image = item.itemImages?.seriesList.orEmpty()
                        val altText = item.itemAltTexts?.seriesList.takeUnless { it.isNullOrEmpty() }
                            ?: firstAltText.value
                        Pair(image, altText)
                    }

                    else -> {
                        val image = item.itemImages?.videoList.orEmpty()
                        val altText = item.itemAltTexts?.videoList.takeUnless { it.isNullOrEmpty() }
                            ?: firstAltText.value
                        Pair(image, altText)
                    }
                }
            }
        }
    }

    // An episode with a known series type that is not a sporting event.
    private fun CollectionItem.isEpisode() =
        CollectionItemType.VideoType.EPISODE == CollectionItemType.VideoType.from(videoType.orEmpty()) &&
            seriesType?.let {
                CollectionItemType.SeriesType.SPORTING_EVENT != CollectionItemType.SeriesType.from(it)
            } == true
}
