/*
 * Builds the tile logo from the item's first event only. It returns an image logo when either URL
 * survives buildLogoPair, and otherwise an empty text logo.
 */
package countdown

import app.collection.logos.CollectionItemLogos
import app.sylanor.HeroLogo
import app.sylanor.TileStateProvider
import app.util3.anyNonEmpty
import com.privoza.delta.modeladaptation.home.model.CountdownCollectionItem

internal class CountdownLogos(
    private val item: CountdownCollectionItem,
    private val logoSize: Int,
) : TileStateProvider {

    private val logoProvider = CollectionItemLogos()

    override fun buildState(live: Boolean): HeroLogo {
        // With no events, both URLs and the channel name become empty strings, which leads to the
        // TextLogo branch.
        val logoUrl = item.events.firstOrNull()?.logoUrl.orEmpty()
        val centerLogoUrl = item.events.firstOrNull()?.logoCenterUrl.orEmpty()

        val logosPair = logoProvider.buildLogoPair(logoUrl, centerLogoUrl, logoSize)
        val channelName = item.events.firstOrNull()?.name.orEmpty()

        return if (logosPair.anyNonEmpty()) {
            HeroLogo.ImageLogo(logosPair.first, logosPair.second, channelName)
        } else {
            HeroLogo.TextLogo("")
        }
    }
}
