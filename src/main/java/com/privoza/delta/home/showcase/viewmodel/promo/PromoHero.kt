/*
 * Builds a vignette-style hero for a promo item, picking the main image and its alt text in
 * fallback order. That order is the promo image, then the autoplay still, then the video list
 * image. The square image uses showcaseSquare, then promoImageUrl, then an empty url. Both are
 * sized to targetWidthPx through createImageUri.
 */
package com.privoza.delta.home.showcase.viewmodel.promo

import com.privoza.delta.home.showcase.viewmodel.Hero
import com.privoza.delta.home.showcase.viewmodel.HeroDelegate
import com.privoza.delta.home.showcase.viewmodel.createImageUri
import com.privoza.delta.modeladaptation.home.model.PromoCollectionItem
import com.privoza.delta.network.adapter.findFirstAltText

class PromoHero(item: PromoCollectionItem, targetWidthPx: Int) : HeroDelegate {
    override val hero: Hero

    /**
     * This must stay above the init block, because Kotlin runs initializers in source order and
     * hero reads imagePair.
     */
    private val imagePair = getHeroImagePair(item)

    init {
        hero = Hero(
            uri = createImageUri(url = imagePair.first, targetWidthPx),
            style = Hero.Style.Vignette,
            squareImage = createImageUri(url = item.showcaseSquare ?: item.promoImageUrl ?: "", targetWidthPx),
            altText = imagePair.second
        )
    }

    private fun getHeroImagePair(item: PromoCollectionItem): Pair<String, String> {
        // Lazy, so findFirstAltText runs only when a specific alt text is null or empty.
        val altTextSequence by lazy { item.itemAltTexts.findFirstAltText() }
        val promoImageUrl = item.promoImageUrl
        return if (!promoImageUrl.isNullOrBlank()) {
            // ifEmpty only catches "", so a whitespace-only alt text such as " " is kept as is.
            Pair(promoImageUrl, item.itemAltTexts?.promoImage?.ifEmpty { altTextSequence }
                ?: altTextSequence)
        } else {
            // With no item images the url is empty, but the fallback alt text is still returned.
            val itemImages = item.itemImages ?: return Pair("", altTextSequence)
            if (itemImages.autoPlayStill.isNullOrBlank()) {
                Pair(
                    itemImages.videoList ?: "",
                    item.itemAltTexts?.videoList?.ifEmpty { altTextSequence } ?: altTextSequence
                )
            } else {
                Pair(
                    itemImages.autoPlayStill ?: "",
                    item.itemAltTexts?.autoPlayStill?.ifEmpty { altTextSequence } ?: altTextSequence
                )
            }
        }
    }
}
