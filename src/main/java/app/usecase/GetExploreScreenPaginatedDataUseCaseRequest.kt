/*
 * The input for a paginated explore fetch: the page URL and the items already loaded.
 */
package app.usecase

import app.domain.DomainItems

data class GetExploreScreenPaginatedDataUseCaseRequest(
    val url: String,
    val initialDomainItems: DomainItems
)
