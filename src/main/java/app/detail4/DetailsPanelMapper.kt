/*
 * Copies a details-screen panel into a domain panel, turning each missing text field into an empty
 * string and missing items into DomainItems.empty, and passes any present items to the injected
 * items mapper.
 */
package app.detail4

import app.domain.DomainItems
import app.domain.DomainScreenPanel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel
import providers.DomainItemsMapper

class DetailsPanelMapper(
    private val domainItemsMapper: DomainItemsMapper,
) {

    fun mapPanel(incoming: DetailsScreenPanel): DomainScreenPanel = DomainScreenPanel(
        headline = incoming.headline.orEmpty(),
        id = incoming.id.orEmpty(),
        name = incoming.name.orEmpty(),
        panelType = incoming.panelType.orEmpty(),
        items = incoming.items?.let { domainItemsMapper.map(it) } ?: DomainItems.empty,
    )
}
