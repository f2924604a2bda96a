/*
 * Builds a vignette-style hero for a collection item. It picks the main image by a fixed priority,
 * together with its alt text, and picks a separate square image. Each image path is then turned
 * into a Uri at the target width with zero vertical offset. The Uri builder can be injected and
 * defaults to createImageUri.
 */
package com.privoza.delta.home.showcase.viewmodel

import android.net.Uri

import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.network.adapter.findFirstAltText

private const val VERTICAL_OFFSET_DP = 0
class VideoListHero(
    item: CollectionItem,
    targetWidthPx: Int,
    uriTransformation: (String, Int, Int) -> Uri = ::createImageUri
) : HeroDelegate {
    /**
     * Computed once at construction; hero reads both the image path and the alt text from this
     * pair.
     */
    private val imagePair = getHeroImagePair(item)
    /**
     * squareImage falls back from seriesSquare to seriesStill, then videoList, then an empty path,
     * whichever main image was chosen.
     */
    override val hero = Hero(
        uri = uriTransformation(imagePair.first, targetWidthPx, VERTICAL_OFFSET_DP),
        style = Hero.Style.Vignette,
        altText = imagePair.second,
        squareImage = uriTransformation(item.itemImages?.seriesSquare
            ?: item.itemImages?.seriesStill
            ?: item.itemImages?.videoList
            ?: "", targetWidthPx, VERTICAL_OFFSET_DP)
    )

    /**
     * Priority is autoPlayStill, then seriesDetail, then videoDetail, then videoList. For example,
     * with a blank autoPlayStill and a set seriesDetail, seriesDetail wins. Each branch uses its
     * matching alt text, or the item's first alt text when that one is null or empty.
     */
    private fun getHeroImagePair(item: CollectionItem): Pair<String, String> {
        // Lazy, so the fallback alt-text search runs at most once, and only if a branch needs it.
        val defaultAltText = lazy { item.itemAltTexts.findFirstAltText() }
        // With no itemImages at all, the result is an empty path with the default alt text.
        return item.itemImages?.let { itemImages ->
            when {
                !itemImages.autoPlayStill.isNullOrBlank() -> {
                    (itemImages.autoPlayStill ?: "") to item.itemAltTexts?.autoPlayStill.let {
                        if (it.isNullOrEmpty()) {
                            defaultAltText.value
                        } else {
                            it
                        }
                    }
                }
                !itemImages.seriesDetail.isNullOrBlank() -> {
                    (itemImages.seriesDetail ?: "") to item.itemAltTexts?.seriesDetail.let {
                        if (it.isNullOrEmpty()) {
                            defaultAltText.value
                        } else {
                            it
                        }
                    }
                }
                !itemImages.videoDetail.isNullOrBlank() -> {
                    (itemImages.videoDetail ?: "") to item.itemAltTexts?.videoDetail.let {
                        if (it.isNullOrEmpty()) {
                            defaultAltText.value
                        } else {
                            it
                        }
                    }
                }
                else -> {
                    (itemImages.videoList ?: "") to item.itemAltTexts?.videoList.let {
                        // videoList is used even when it is blank or null; a null value gives an
                        // empty path.
                        if (it.isNullOrEmpty()) {
                            defaultAltText.value
                        } else {
                            it
                        }
                    }
                }
            }
        } ?: ("" to defaultAltText.value)
    }
}
