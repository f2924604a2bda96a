/*
 * Chooses a promo tile's hero logo from the series name, then the headline, and asks
 * CollectionItemLogos for a logo pair only when the image branch is taken.
 */
package app.home.tiles

import app.collection.logos.CollectionItemLogos
import app.sylanor.HeroLogo.ImageLogo
import app.sylanor.HeroLogo.TextLogo
import app.sylanor.TileStateProvider
import com.privoza.delta.modeladaptation.home.model.PromoCollectionItem

internal class PromoTileStateProvider(
    private val item: PromoCollectionItem,
    private val position: Int
) : TileStateProvider {
    private val uriResolver = CollectionItemLogos()

    fun seriesText() = item.seriesName ?: ""

    override fun buildState(isSelected: Boolean) =
        when {
            // isBlank() == false holds only for a non-null name with visible text; a null name
            // yields null and falls through.
            item.seriesName?.isBlank() == false -> {
                val seriesText = seriesText()
                val logoPair = uriResolver.getLogoPair(item, position)
                ImageLogo(logoPair.first, logoPair.second, seriesText)
            }
            // Without usable text here, the tile gets TextLogo(null) rather than an empty string.
            item.headline?.isBlank() == false -> TextLogo(item.headline)
            else -> TextLogo(null)
        }
}
