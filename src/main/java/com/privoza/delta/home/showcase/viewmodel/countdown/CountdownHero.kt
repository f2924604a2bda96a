/*
 * Builds the hero for a countdown item. It takes the first event's background image and a square
 * image that prefers seriesSquare over seriesStill, sizes both to the target width, and applies a
 * vignette style.
 */
package com.privoza.delta.home.showcase.viewmodel.countdown

import com.privoza.delta.home.showcase.viewmodel.Hero
import com.privoza.delta.home.showcase.viewmodel.HeroDelegate
import com.privoza.delta.home.showcase.viewmodel.createImageUri
import com.privoza.delta.modeladaptation.home.model.CountdownCollectionItem

class CountdownHero(
    item: CountdownCollectionItem,
    targetWidthPx: Int
) : HeroDelegate {
    /**
     * Built once, when the delegate is constructed, not on each read.
     */
    override val hero = Hero(
        uri = createImageUri(getHeroImageUrl(item), targetWidthPx),
        style = Hero.Style.Vignette,
        squareImage = createImageUri(item.itemImages?.seriesSquare ?: item.itemImages?.seriesStill ?: "", targetWidthPx)
    )

    private fun getHeroImageUrl(item: CountdownCollectionItem): String {
        // Empty when there are no events or the first event has no background URL.
        return item.events.firstOrNull()?.backgroundUrl ?: ""
    }
}
