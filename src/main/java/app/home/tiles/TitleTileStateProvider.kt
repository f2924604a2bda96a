/*
 * Builds a title tile's hero logo, choosing an image logo only when anyNonEmpty accepts the logo
 * pair and the item's network is not one excluded Network2 value.
 */
package app.home.tiles

import app.collection.logos.CollectionItemLogos
import app.epg.items.Network2
import app.sylanor.HeroLogo
import app.sylanor.HeroLogo.ImageLogo
import app.sylanor.HeroLogo.TextLogo
import app.sylanor.TileStateProvider
import app.util3.anyNonEmpty
import com.privoza.delta.modeladaptation.home.model.CollectionItem

internal class TitleTileStateProvider(
    private val item: CollectionItem,
    private val position: Int
) : TileStateProvider {
    private val uriResolver = CollectionItemLogos()

    override fun buildState(isSelected: Boolean): HeroLogo {
        val titleText = item.title ?: ""
        val logoPair = uriResolver.getLogoPair(item, position)
        // The network code is mapped first so that the excluded network can force the text branch.
        val network = Network2.fromCode(item.network)
        // If either test fails, the title is shown as text even when logo URIs exist.
        return if (logoPair.anyNonEmpty() && network != Network2.FOX_NEWS) {
            ImageLogo(logoPair.first, logoPair.second, titleText)
        } else {
            TextLogo(titleText)
        }
    }
}
