/*
 * Builds the hero image for a series item once, at construction. It picks a main image URL and its
 * alt text from the item, picks a logo URL for the square image, and turns both into URIs at the
 * same target width.
 */
package com.privoza.delta.home.showcase.viewmodel.series

import android.net.Uri

import androidx.compose.runtime.internal.StabilityInferred

import com.privoza.delta.home.showcase.viewmodel.Hero
import com.privoza.delta.home.showcase.viewmodel.HeroDelegate
import com.privoza.delta.home.showcase.viewmodel.createImageUri
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.network.adapter.findFirstAltText

@StabilityInferred(parameters = 0)
class SeriesDetailHero(
    item: CollectionItem,
    targetWidthPx: Int,
) : HeroDelegate {

    /**
     * Must be declared above hero: properties are set up in order, so hero reads an
     * already-computed pair.
     */
    private val imagePair = getHeroImagePair(item)
    override val hero: Hero = Hero(
        uri = createImageUri(imagePair.first, targetWidthPx),
        style = Hero.Style.Vignette,
        squareImage = createImageUri(getLogoImageUrl(item), targetWidthPx),
        altText = imagePair.second,
    )

    // Prefers the auto-play still over the series detail image; missing alt texts fall back to the first available one.
    private fun getHeroImagePair(item: CollectionItem): Pair<String, String> {
        // Lazy, so the first-available alt text is looked up only when a more specific alt text is
        // missing.
        val alternativeText by lazy { item.itemAltTexts.findFirstAltText() }
        val itemImages = item.itemImages ?: return Pair("", alternativeText)
        // The image URL must be non-blank, but an alt text only needs to be non-empty. So an
        // auto-play still of " " falls through to seriesDetail, while an alt text of " " is kept.
        return itemImages.autoPlayStill
            ?.takeIf(String::isNotBlank)
            ?.let { Pair(it, item.itemAltTexts?.autoPlayStill.takeIf { it.isNullOrEmpty() == false } ?: alternativeText) }
            ?: Pair(itemImages.seriesDetail.orEmpty(), item.itemAltTexts?.seriesDetail.takeIf { it.isNullOrEmpty() == false } ?: alternativeText)
    }

    /**
     * The square logo comes first, then the still. If both are missing, the empty string goes to
     * createImageUri.
     */
    private fun getLogoImageUrl(item: CollectionItem) =
        item.itemImages?.seriesSquare ?: item.itemImages?.seriesStill ?: ""
}
