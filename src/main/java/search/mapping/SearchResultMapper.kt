/*
 * Converts one search result entity into SearchDomainItems. It copies the paging counts, id and
 * title, and maps each member and the pagination view through the injected mappers.
 */
package search.mapping

import com.valroto.data.dcg.response.entity.SearchResult
import app.domain.DomainPaginationView
import providers.AbstractItemMapper
import providers.PaginationViewMapper
import search.domain.SearchDomainItems

class SearchResultMapper(
    private val domainAbstractItemMapper: AbstractItemMapper,
    private val domainPaginationViewMapper: PaginationViewMapper,
) {

    fun toDomain(incoming: SearchResult): SearchDomainItems {
        return SearchDomainItems(
            itemsPerPage = incoming.itemsPerPage,
            totalItems = incoming.totalItems,
            id = incoming.id,
            title = incoming.title,
            member = incoming.member.map { domainAbstractItemMapper.toDomain(it) },
            view = incoming.view?.let {
                // A missing view becomes DomainPaginationView.empty, so the domain item never
                // holds a null view.
                domainPaginationViewMapper.toDomain(it)
            } ?: DomainPaginationView.empty
        )
    }
}
