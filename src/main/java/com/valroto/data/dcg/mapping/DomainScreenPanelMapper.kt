/*
 * Turns a network ScreenPanel into a DomainScreenPanel and sits at the top of this mapping chain.
 * The panel's custom views go one by one through DomainCustomViewMapper, and its items block goes
 * through DomainItemsMapper, which in turn maps each member.
 */
package com.valroto.data.dcg.mapping

import com.privoza.delta.entity.foxModels.DomainScreenPanel
import com.privoza.delta.mapper.Mapper
import com.privoza.delta.network.model.shared.ScreenPanel

import javax.inject.Inject

internal class DomainScreenPanelMapper @Inject constructor(
    private val domainCustomViewMapper: DomainCustomViewMapper,
    private val domainItemsMapper: DomainItemsMapper
) : Mapper<ScreenPanel, DomainScreenPanel> {

    override fun mapTo(outgoing: DomainScreenPanel): ScreenPanel {
        TODO("Not yet implemented")
    }

    override fun mapFrom(incoming: ScreenPanel): DomainScreenPanel {
        // A null id, name, headline or panelType becomes an empty string. customViews and items
        // are passed straight to their mappers.
        return DomainScreenPanel(
            id = incoming.id.orEmpty(),
            name = incoming.name.orEmpty(),
            headline = incoming.headline.orEmpty(),
            panelType = incoming.panelType.orEmpty(),
            customViews = incoming.customViews.map {
                domainCustomViewMapper.mapFrom(it)
            },
            items = domainItemsMapper.mapFrom(incoming.items)
        )
    }
}
