/*
 * Converts a SearchResult from the response layer into the domain SearchDomainItems. It copies the
 * scalar fields directly and hands each member, and the optional pagination view, to the injected
 * item and pagination mappers.
 */
package com.valroto.data.dcg.mapping.search

import com.privoza.delta.entity.foxModels.DomainPaginationView
import com.privoza.delta.entity.foxModels.search.SearchDomainItems
import com.privoza.delta.mapper.Mapper
import com.valroto.data.dcg.mapping.DomainAbstractItemMapper
import com.valroto.data.dcg.mapping.DomainPaginationViewMapper
import com.valroto.data.dcg.response.entity.SearchResult
import javax.inject.Inject

class SearchDomainItemsMapper @Inject internal constructor(
    private val domainAbstractItemMapper: DomainAbstractItemMapper,
    private val domainPaginationViewMapper: DomainPaginationViewMapper


) : Mapper<SearchResult, SearchDomainItems> {
    override fun mapFrom(incoming: SearchResult): SearchDomainItems {
        // The page counts, id and title pass through unchanged. When the response has no view,
        // paginationView falls back to DomainPaginationView.EMPTY instead of null, so callers
        // always receive a value.
        return SearchDomainItems(
            itemsPerPage = incoming.itemsPerPage,
            totalItems = incoming.totalItems,
            id = incoming.id,
            title = incoming.title,
            members = incoming.member.map {
                // Members are mapped one to one, so the output keeps the response's order and
                // count. An empty member list gives an empty members list.
                domainAbstractItemMapper.mapFrom(it)
            },
            paginationView = incoming.view?.let { domainPaginationViewMapper.mapFrom(it) } ?: DomainPaginationView.EMPTY

        )
    }

    override fun mapTo(outgoing: SearchDomainItems): SearchResult {
        TODO("Not yet implemented")
    }

}
