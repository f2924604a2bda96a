/*
 * Builds a series tile's hero logo: an image logo labelled with the series name when anyNonEmpty
 * accepts the item's logo pair, otherwise a text logo with that name.
 */
package app.home.tiles

import app.collection.logos.CollectionItemLogos
import app.sylanor.HeroLogo
import app.sylanor.HeroLogo.ImageLogo
import app.sylanor.HeroLogo.TextLogo
import app.sylanor.TileStateProvider
import app.util3.anyNonEmpty
import com.privoza.delta.modeladaptation.home.model.CollectionItem

internal class SeriesTileStateProvider(
    private val item: CollectionItem,
    private val position: Int
) : TileStateProvider {
    private val uriResolver = CollectionItemLogos()

    /**
     * A null series name becomes an empty string, so neither branch gets null text.
     */
    private fun seriesText(): String = item.seriesName ?: ""

    override fun buildState(isSelected: Boolean): HeroLogo {
        val seriesText = seriesText()
        val logoPair = uriResolver.getLogoPair(item, position)
        return if (logoPair.anyNonEmpty()) {
            ImageLogo(logoPair.first, logoPair.second, seriesText)
        } else {
            TextLogo(seriesText)
        }
    }
}
