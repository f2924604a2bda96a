/*
 * Builds a burnt-in hero for a collection item by choosing the promo image URL and alt text that
 * match the device display profile, falling back to the plain promo image. The chosen URL and a
 * square image are turned into URIs sized to the target width. The image pair is computed once, at
 * construction, and read by the hero property.
 */
package com.privoza.delta.home.showcase.viewmodel.promo

import com.privoza.delta.common.screenutils.DeviceDisplayProfile
import com.privoza.delta.home.showcase.viewmodel.Hero
import com.privoza.delta.home.showcase.viewmodel.HeroDelegate
import com.privoza.delta.home.showcase.viewmodel.createImageUri
import com.privoza.delta.modeladaptation.home.model.BurntInCollectionItem
import com.privoza.delta.network.adapter.findFirstAltText

class BurntInHero(
    item: BurntInCollectionItem,
    targetWidthPx: Int,
    displayProfile: DeviceDisplayProfile
) : HeroDelegate {

    /**
     * This must be declared above hero, because property initializers run in order and hero reads
     * it.
     */
    private val imagePair = getHeroImagePair(item, displayProfile)

    /**
     * The square image prefers seriesSquare, then seriesStill, and gets an empty string when
     * neither exists.
     */
    override val hero: Hero = Hero(
        uri = createImageUri(imagePair.first, targetWidthPx),
        style = Hero.Style.BurntIn,
        squareImage = createImageUri(
            item.itemImages?.run { seriesSquare ?: seriesStill } ?: "",
            targetWidthPx
        ),
        altText = imagePair.second
    )

    private fun getHeroImagePair(
        item: BurntInCollectionItem,
        displayProfile: DeviceDisplayProfile
    ): Pair<String, String> {
        // Because this is lazy, findFirstAltText runs only when some specific alt text turns out
        // empty.
        val defaultTextPromoImage by lazy { item.itemAltTexts.findFirstAltText() }
        val defaultPair by lazy {
            item.promoImageUrl.orEmpty() to item.itemAltTexts?.promoImage.orEmpty()
                .ifEmpty { defaultTextPromoImage }
        }
        // For example, TabletLandscape with a null landscape URL returns defaultPair, so the
        // landscape alt text is dropped.
        val pair: Pair<String?, String> = when (displayProfile) {
            DeviceDisplayProfile.PhonePortrait -> item.promoBurntInPhoneUrl to
                    item.itemAltTexts?.promoBurntInPhone.orEmpty().ifEmpty { defaultTextPromoImage }

            DeviceDisplayProfile.TabletPortrait -> item.promoBurntInPortraitUrl to
                    item.itemAltTexts?.promoBurntInPortrait.orEmpty()
                        .ifEmpty { defaultTextPromoImage }

            DeviceDisplayProfile.TabletLandscape -> item.promoBurntInLandscapeUrl to
                    item.itemAltTexts?.promoBurntInLandscape.orEmpty()
                        .ifEmpty { defaultTextPromoImage }

            // This case reads the same fields as defaultPair, so it gives the same result either
            // way.
            DeviceDisplayProfile.Undefined -> item.promoImageUrl to
                    item.itemAltTexts?.promoImage.orEmpty()
                        .ifEmpty { defaultTextPromoImage }
        }
        // Without an image for this display profile, use the plain promo image.
        val imageUrl = pair.first
        // A null or empty URL triggers the fallback.
        if (!imageUrl.isNullOrEmpty()) {
            return imageUrl to pair.second
        }
        return defaultPair
    }
}
