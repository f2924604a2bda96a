/*
 * Builds a vignette-styled Hero for a live-now collection item, with the image URI sized to the
 * target width by createImageUri. The source URL is the series image when it is non-blank,
 * otherwise the video image, or an empty string when the item has no images.
 */
package com.privoza.delta.home.showcase.viewmodel.livenow

import com.privoza.delta.home.showcase.viewmodel.Hero
import com.privoza.delta.home.showcase.viewmodel.HeroDelegate
import com.privoza.delta.home.showcase.viewmodel.createImageUri
import com.privoza.delta.modeladaptation.home.model.CollectionItem

internal class LiveNowHero(item: CollectionItem, targetWidthPx: Int) : HeroDelegate {

    override val hero: Hero = Hero(
        uri = createImageUri(getHeroImageUrl(item), targetWidthPx),
        style = Hero.Style.Vignette
    )

    private fun getHeroImageUrl(item: CollectionItem): String {
        val seriesImage = item.itemImages?.seriesList
        return when {
            // A blank series string falls through to the video image.
            item.itemImages != null && seriesImage?.isNotBlank() == true -> {
                item.itemImages?.seriesList.orEmpty()
            }
            item.itemImages != null -> item.itemImages?.videoList.orEmpty()
            else -> ""
        }
    }
}
