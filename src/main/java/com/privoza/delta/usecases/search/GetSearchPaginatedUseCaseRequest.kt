/*
 * Paged search request: a url plus SearchDomainItems defaulting to SearchDomainItems.EMPTY.
 */
package com.privoza.delta.usecases.search

import com.privoza.delta.entity.foxModels.search.SearchDomainItems

data class GetSearchPaginatedUseCaseRequest(
    val initialSearchItem: SearchDomainItems = SearchDomainItems.EMPTY,
    val url: String
)
