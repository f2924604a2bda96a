package app.home.promo

import app.ext.firstNonEmptyUrl
import app.sylanor.Hero
import app.sylanor.ImageProvider
import app.sylanor.ImageUrls
import com.privoza.delta.modeladaptation.home.model.PromoCollectionItem
import com.privoza.delta.network.adapter.findFirstAltText

/**
 * Maps a [PromoCollectionItem] to a [Hero] by resolving the image URL and
 * accessibility text from the item's image pair at construction time.
 *
 * The image pair precedence is:
 *  1. promoImageUrl/alt-text,
 *  2. itemImages.autoPlayStill/alt-text,
 *  3. itemImages.videoList/alt-text,
 *  4. without item images, an empty URL with a fallback alt-text derived from [findFirstAltText].
 *
 * @param item  The backing [PromoCollectionItem] providing URLs and alt texts.
 * @param index Value passed to [ImageUrls.buildHeroImageUri] together with each image URL.
 */
class PromoImageMapper(
    item: PromoCollectionItem,
    index: Int
) : ImageProvider {

    override val imageModel: Hero

    /**
     * Declared before init so it is set when imageModel reads it; property initializers and init
     * blocks run in source order.
     */
    private val urlAndAltText = resolveImagePair(item)

    init {
        // Overlay style, unlike the burnt-in tile's Standard style.
        imageModel = Hero(
            url = ImageUrls.buildHeroImageUri(
                urlAndAltText.first,
                index
            ),
            style = Hero.HeroStyle.Overlay,
            backupUrl = ImageUrls.buildHeroImageUri(
                resolveSquareImageUrl(item) ?: "",
                index
            ),
            altText = item.resolveAccessibilityText(urlAndAltText.second)
        )
    }

    /**
     * Example: promoImageUrl "  " is blank, so with itemImages present and autoPlayStill empty,
     * the result is videoList's URL (or "") with its alt text.
     */
    private fun resolveImagePair(item: PromoCollectionItem): Pair<String, String> {
        val altText = lazy {
            item.itemAltTexts.findFirstAltText()
        }
        val promoImageUrl = item.promoImageUrl
        val images = item.itemImages
        return when {
            // Blank promo URLs are skipped, while an empty per-image alt text falls back to the
            // first alt text found.
            !promoImageUrl.isNullOrBlank() -> {
                promoImageUrl to item.itemAltTexts?.promoImage.orEmpty()
                    .ifEmpty { altText.value }
            }

            // Without item images, no autoPlayStill or videoList can be read, so the URL is empty
            // and only the alt text is kept.
            images == null -> "" to altText.value

            !images.autoPlayStill.isNullOrBlank() -> {
                images.autoPlayStill.orEmpty() to
                    item.itemAltTexts?.autoPlayStill.orEmpty().ifEmpty { altText.value }
            }

            else -> {
                // Reached even when videoList is null or blank; the URL is then an empty string.
                images.videoList.orEmpty() to
                    item.itemAltTexts?.videoList.orEmpty().ifEmpty { altText.value }
            }
        }
    }

    /**
     * Returns null whenever itemImages is null, even if showcaseSquare is set on the item itself.
     */
    private fun resolveSquareImageUrl(item: PromoCollectionItem): String? {
        val images = item.itemImages ?: return null
        return item.showcaseSquare.firstNonEmptyUrl()
            ?: images.seriesSquare.firstNonEmptyUrl()
            ?: images.still.firstNonEmptyUrl()
            ?: images.seriesDetail.firstNonEmptyUrl()
    }
}
