/*
 * Builds a tile's hero logo labelled with the item title: an image logo when anyNonEmpty accepts
 * the logo pair, otherwise a text logo of the title.
 */
package app.home.tiles

import app.collection.logos.CollectionItemLogos
import app.sylanor.HeroLogo
import app.sylanor.HeroLogo.ImageLogo
import app.sylanor.HeroLogo.TextLogo
import app.sylanor.TileStateProvider
import app.util3.anyNonEmpty
import com.privoza.delta.modeladaptation.home.model.CollectionItem

internal class TitleOnlyTileStateProvider(
    private val item: CollectionItem,
    private val position: Int
) : TileStateProvider {
    private val uriResolver = CollectionItemLogos()

    /**
     * A null title becomes an empty string, so both branches get non-null text.
     */
    private fun titleText(): String = item.title ?: ""

    override fun buildState(isSelected: Boolean): HeroLogo {
        val titleText = titleText()
        val logoPair = uriResolver.getLogoPair(item, position)
        return if (logoPair.anyNonEmpty()) {
            ImageLogo(logoPair.first, logoPair.second, titleText)
        } else {
            TextLogo(titleText)
        }
    }
}
