/*
 * Copies a CustomView's name and url field for field into a DomainCustomView.
 * DomainScreenPanelMapper calls it for each entry in a panel's customViews list.
 */
package com.valroto.data.dcg.mapping

import com.privoza.delta.entity.foxModels.DomainCustomView
import com.privoza.delta.mapper.Mapper
import com.privoza.delta.network.model.shared.CustomView

import javax.inject.Inject

internal class DomainCustomViewMapper @Inject constructor() : Mapper<CustomView, DomainCustomView> {

    override fun mapTo(outgoing: DomainCustomView): CustomView {
        TODO("Not yet implemented")
    }

    override fun mapFrom(incoming: CustomView): DomainCustomView {
        return DomainCustomView(
            name = incoming.name,
            url = incoming.url
        )
    }
}
