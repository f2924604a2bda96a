/*
 * Paged explore request: a url plus DomainItems that default to DomainItems.EMPTY.
 */
package com.privoza.delta.usecases.search

import com.privoza.delta.entity.foxModels.DomainItems

data class GetExploreScreenPaginatedDataUseCaseRequest(
    val url: String,
    val initialDomainItems: DomainItems = DomainItems.EMPTY
)
