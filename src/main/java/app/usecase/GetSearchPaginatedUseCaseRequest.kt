/*
 * The input for a paginated search: the search items already loaded and the URL to fetch next.
 */
package app.usecase

import search.domain.SearchDomainItems

data class GetSearchPaginatedUseCaseRequest(
    val initialSearchItem: SearchDomainItems,
    val url: String
)
