/*
 * Builds DomainItems from a network Items page. Each member goes through DomainAbstractItemMapper
 * in list order, the paging counts are copied as they are, and pagination data goes through
 * DomainPaginationViewMapper.
 */
package com.valroto.data.dcg.mapping

import com.privoza.delta.entity.foxModels.DomainItems
import com.privoza.delta.entity.foxModels.DomainPaginationView
import com.privoza.delta.mapper.Mapper
import com.privoza.delta.network.model.shared.Items

import javax.inject.Inject

internal class DomainItemsMapper @Inject constructor(
    private val domainAbstractItemMapper: DomainAbstractItemMapper,
    private val domainPaginationViewMapper: DomainPaginationViewMapper
) : Mapper<Items, DomainItems> {

    override fun mapTo(outgoing: DomainItems): Items {
        TODO("Not yet implemented")
    }

    override fun mapFrom(incoming: Items): DomainItems {
        // A missing paginationView becomes DomainPaginationView.EMPTY rather than null, and a null
        // refId becomes an empty id. Callers therefore always get non-null values for both.
        return DomainItems(
            id = incoming.refId.orEmpty(),
            members = incoming.members.map { domainAbstractItemMapper.mapFrom(it) },
            itemsPerPage = incoming.itemsPerPage,
            totalItems = incoming.totalItems,
            paginationView = incoming.paginationView?.let {
                domainPaginationViewMapper.mapFrom(it)
            } ?: DomainPaginationView.EMPTY
        )
    }


}
