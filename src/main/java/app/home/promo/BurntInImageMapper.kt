package app.home.promo

import app.sylanor.Hero
import app.sylanor.ImageProvider
import app.sylanor.ImageUrls
import app.sylanor.SeriesImageFinder
import com.privoza.delta.modeladaptation.home.model.BurntInCollectionItem
import com.privoza.delta.network.adapter.findFirstAltText
import screenlayout.ScreenLayout

/**
 * Maps a [BurntInCollectionItem] to a [Hero] by resolving the image URL and accessibility
 * text at construction time. The burnt-in image for the device display profile is used;
 * when its URL is missing, the promo image is used instead.
 *
 * @param item        The backing [BurntInCollectionItem] providing URLs and alt texts.
 * @param index       Value passed to [ImageUrls.buildHeroImageUri] together with each image URL.
 * @param displayProfile Current [ScreenLayout] used to pick the correct asset variant.
 */
class BurntInImageMapper(
    item: BurntInCollectionItem,
    index: Int,
    displayProfile: ScreenLayout
) : ImageProvider {

    override val imageModel: Hero

    /**
     * Must be declared before the init block: Kotlin runs property initializers and init blocks in
     * source order, so moving it below would leave it null when imageModel is built.
     */
    private val urlAndAltText = pickImagePair(item = item, displayProfile = displayProfile)

    init {
        // The backup URL comes from the series image rather than the burnt-in asset; a missing
        // series image yields an empty URL passed to buildHeroImageUri.
        imageModel = Hero(
            url = ImageUrls.buildHeroImageUri(
                urlAndAltText.first,
                index
            ),
            style = Hero.HeroStyle.Standard,
            backupUrl = ImageUrls.buildHeroImageUri(
                SeriesImageFinder.find(item) ?: "",
                index
            ),
            altText = item.resolveAccessibilityText(urlAndAltText.second)
        )
    }

    /**
     * Selects the display-profile-appropriate image URL/alt-text pair.
     *
     * Priority is: display-profile-specific asset → promo image fallback. An empty alt text
     * is replaced by the first alt text the item has.
     */
    private fun pickImagePair(
        item: BurntInCollectionItem,
        displayProfile: ScreenLayout
    ): Pair<String, String> {
        // Lazy so findFirstAltText runs only when a chosen alt text is empty, and at most once
        // even if several branches need it.
        val altTextLazy = lazy {
            item.itemAltTexts.findFirstAltText()
        }
        // Lazy because it is only needed when the profile-specific URL is null or empty.
        val fallback = lazy {
            item.promoImageUrl.orEmpty() to
                (item.itemAltTexts?.promoImage.orEmpty().ifEmpty { altTextLazy.value })
        }

        // LargeScreen uses the promo image directly, so its fallback repeats the same URL; a null
        // promoImageUrl there ends as an empty string.
        val result = when (displayProfile) {
            ScreenLayout.Phone -> item.promoBurntInPhoneUrl to
                item.itemAltTexts?.promoBurntInPhone.orEmpty().ifEmpty { altTextLazy.value }
            ScreenLayout.TabletPortrait -> item.promoBurntInPortraitUrl to
                item.itemAltTexts?.promoBurntInPortrait.orEmpty().ifEmpty { altTextLazy.value }
            ScreenLayout.TabletLandscape -> item.promoBurntInLandscapeUrl to
                item.itemAltTexts?.promoBurntInLandscape.orEmpty().ifEmpty { altTextLazy.value }
            ScreenLayout.LargeScreen -> item.promoImageUrl to
                item.itemAltTexts?.promoImage.orEmpty().ifEmpty { altTextLazy.value }
        }

        // A null or empty URL triggers the fallback.
        return when {
            // The profile-specific branch produced a URL — use it.
            !result.first.isNullOrEmpty() -> result.first!! to result.second
            // No URL for this profile — fall back to the promo image.
            else -> fallback.value
        }
    }
}
