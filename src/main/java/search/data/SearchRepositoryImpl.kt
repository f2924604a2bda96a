/*
 * Loads search results from ApiScreenService in two ways. The single call requests 25 items per
 * page and wraps the mapped response in Result.Success. The paged Flow loads pages through
 * SearchPagingSource and then remaps each item's badge.
 */
package search.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import app.di5.Supplier
import app.badge.BadgeMapper
import com.valroto.data.dcg.service.ApiScreenService
import core.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import providers.AbstractItemMapper
import search.domain.SearchRepository
import search.domain.SearchResult
import search.mapping.SearchResponseMapper
import search.paging.SearchPagingSource
import search.request.MpfFragment
import search.request.Network2

class SearchRepositoryImpl(
    private val apiScreenService: ApiScreenService,
    private val searchResponseMapper: SearchResponseMapper,
    private val domainAbstractItemMapper: AbstractItemMapper,
    private val domainBadgeMapper: Supplier<BadgeMapper>
) : SearchRepository {

    override suspend fun search(request: MpfFragment): Result<SearchResult> {
        val params = mapOf(
            "q" to request.query(),
            "itemsPerPage" to 25
        )
        val response = apiScreenService.performSearch("v2.0/v2/search", params)
        return Result.Success(
            searchResponseMapper.toDomain(response)
        )
    }

    override fun pagedSearch(request: Network2): Flow<PagingData<SearchResult>> {
        // Pager calls this factory again after every invalidation, so each refresh gets a new
        // SearchPagingSource.
        return Pager(PagingConfig(pageSize = 10)) {
            SearchPagingSource(
                query = request.query(),
                filter = request.filters(),
                apiScreenService = apiScreenService,
                mapper = domainAbstractItemMapper
            )
        }.flow.mapLatest { pagingData ->
            pagingData.map { item ->
                item.copy(badge = domainBadgeMapper.get().map(item.badge))
            }
        }
    }
}
