/*
 * Converts a network ShowItem into a DomainShowItem. Null strings become empty, and null
 * contentFlags become an empty collection. The poster's alt text falls back to findFirstAltText
 * when its own value is null or empty. screenUrl becomes showScreenUrl.
 */
package app.factory2

import app.domain.DomainShowItem
import com.privoza.delta.network.adapter.findFirstAltText
import com.privoza.delta.network.adapter.getItemAltTexts
import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.shared.item.ShowItem

class ShowItemMapper {
    fun map(incoming: ShowItem): DomainShowItem {
        val altTexts = incoming.getItemAltTexts()
        val images = incoming.getItemImages()
        return DomainShowItem(
            id = incoming.id ?: "",
            refType = incoming.refType,
            name = incoming.name ?: "",
            markPoster = images.markPoster ?: "",
            markPosterAltText = altTexts.markPoster?.takeIf { it.isNotEmpty() } ?: findFirstAltText(altTexts),
            showScreenUrl = incoming.screenUrl ?: "",
            seriesType = incoming.seriesType ?: "",
            contentFlags = incoming.contentFlags.orEmpty(),
        )
    }
}
