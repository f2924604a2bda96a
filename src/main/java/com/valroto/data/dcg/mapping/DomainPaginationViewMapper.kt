/*
 * Copies a PaginationView's refId and its next, previous and last values one to one into
 * DomainPaginationView, with no defaults applied. DomainItemsMapper calls it only when a
 * paginationView is present.
 */
package com.valroto.data.dcg.mapping

import com.privoza.delta.entity.foxModels.DomainPaginationView
import com.privoza.delta.mapper.Mapper
import com.privoza.delta.network.model.shared.PaginationView

import javax.inject.Inject

internal class DomainPaginationViewMapper @Inject constructor() : Mapper<PaginationView, DomainPaginationView> {

    override fun mapTo(outgoing: DomainPaginationView): PaginationView {
        TODO("Not yet implemented")
    }

    override fun mapFrom(incoming: PaginationView): DomainPaginationView {
        return DomainPaginationView(
            id = incoming.refId,
            next = incoming.next,
            previous = incoming.previous,
            last = incoming.last
        )
    }
}
