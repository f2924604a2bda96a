package app.sylanor

import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.network.adapter.findFirstAltText

class HeroImageFactory(item: CollectionItem, imageWidth: Int) : CollectionItemModel {
    /**
     * The url and alt text are picked once, at construction.
     */
    private val uri: Pair<String, CharSequence?> = pickImageAndAltText(item)

    /**
     * The hero image and its alt text.
     */
    override val hero: Hero

    /**
     * Chooses the image url and alt text for the hero image: the auto play still, then the series list,
     * then the video list. An empty url is chosen if none of them is set.
     *
     * @param collectionItem the item to use as a source for the hero image
     */
    private fun pickImageAndAltText(collectionItem: CollectionItem): Pair<String, CharSequence?> {

        // Lazy, so the alt text search runs only when the matching image's own alt text is null or
        // empty, and at most once.
        val fallbackAltText = lazy {
            findFirstAltText(collectionItem.itemAltTexts)
        }

        return when {
            // A blank url is skipped like a missing one. The alt text check, though, only rejects
            // empty text.
            !collectionItem.itemImages?.autoPlayStill.isNullOrBlank() -> {
                collectionItem.itemImages?.autoPlayStill.orEmpty() to (collectionItem.itemAltTexts?.autoPlayStill
                        ?.takeUnless {
                            it.isEmpty()
                        }
                        ?: fallbackAltText.resolveFallbackAltText())
            }
            !collectionItem.itemImages?.seriesList.isNullOrBlank() -> {
                collectionItem.itemImages?.seriesList.orEmpty() to (collectionItem.itemAltTexts?.seriesList
                        ?.takeUnless {
                            it.isEmpty()
                        }
                        ?: fallbackAltText.resolveFallbackAltText())
            }
            else -> {
                // The video list is used even when it is null. An empty url then leads to
                // Uri.EMPTY in buildImageUri.
                collectionItem.itemImages?.videoList.orEmpty() to (collectionItem.itemAltTexts?.videoList
                        ?.takeUnless {
                            it.isEmpty()
                        }
                        ?: fallbackAltText.resolveFallbackAltText())
            }
        }
    }

    /**
     * Returns the fallback alt text.
     */
    private fun Lazy<String?>.resolveFallbackAltText(): CharSequence? {
        val fallbackAltText = this.value
        return fallbackAltText
    }

    init {
        // Only the width is passed, so the image is requested at a fixed width with its height
        // left open.
        val imageUrl = buildImageUri(uri.first, imageWidth)
        val style = Hero.HeroStyle.Overlay
        // The cast needs the chosen alt text to be a String or null, otherwise it throws at
        // runtime.
        val altText = item.resolveAccessibilityText(uri.second as String?)
        val seriesImageUrl = SeriesImageFinder.findImageUrl(item)
        // With no series image, an empty url gives Uri.EMPTY rather than null.
        val seriesImageUri = buildImageUri(seriesImageUrl.orEmpty(), imageWidth)
        hero = Hero(imageUrl, style, seriesImageUri, altText)
    }
}
