/*
 * Supplies paged search results to the Paging library, where each page key is the URL of the page
 * to fetch. A load for initUrl serves the cached search result as the first page when it has
 * members, and does not call the service. Every other key is fetched through apiScreenService, and
 * each returned member is mapped to a domain item. Both paths attach each item's thumbnail URL and
 * alt text, then derive the next key from the pagination links. Failures are logged and returned
 * as an error result instead of being thrown.
 */
package com.valroto.data.dcg.datasourceImpl.search

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.privoza.delta.entity.foxModels.DomainAbstractItem
import com.privoza.delta.entity.foxModels.DomainCategoryItem
import com.privoza.delta.entity.foxModels.DomainPaginationView
import com.privoza.delta.entity.foxModels.DomainShowItem
import com.privoza.delta.entity.foxModels.DomainVideoItem
import com.privoza.delta.entity.foxModels.search.SearchDomainItems
import com.privoza.delta.network.model.shared.PaginationView
import com.privoza.delta.result.search.SearchPaginatedData
import com.valroto.data.dcg.mapping.DomainAbstractItemMapper
import com.valroto.data.dcg.service.ApiScreenService
import retrofit2.HttpException
import timber.log.Timber

class SearchScreenSource(
    private val initUrl: String,
    private val cachedSearchItem: SearchDomainItems,
    private val apiScreenService: ApiScreenService,
    private val domainAbstractItemMapper: DomainAbstractItemMapper
) : PagingSource<String, SearchPaginatedData>() {

    /**
     * Refresh resumes from the previous key of the page nearest the anchor. A null result, from
     * having no anchor or no previous link, makes load start again at initUrl.
     */
    override fun getRefreshKey(state: PagingState<String, SearchPaginatedData>): String? {
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition)
         return page?.prevKey
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, SearchPaginatedData> {
            // The key is null on the first load or on a refresh with no key, so loading falls back
            // to initUrl.
            val url = params.key ?: initUrl
        return try {
            // The cache is used only for the initUrl key, and only when it is non-empty. An empty
            // cache still goes to the network.
            if (url == initUrl && !cachedSearchItem.isEmpty()) {
                provideInitialLoadResult()
            } else {
                provideRemoteLoadResult(url)
            }
        } catch (exception: Exception) {
            // The HTTP response is added to the log only for an HttpException; for any other
            // exception that part logs null.
            Timber.e(exception, "ExploreScreenSource -> catch (exception: Exception) , ${(exception as? HttpException)?.response()}")
            LoadResult.Error(exception)
        }
    }

    private fun provideInitialLoadResult(): LoadResult<String, SearchPaginatedData> {
        val domainFoxItems = cachedSearchItem.members.map {
            SearchPaginatedData(
                items = it,
                thumbNailUrl = it.getThumbNailUrl(),
                thumbNailAltText = it.getThumbNailAltText(),
            )
        }
        return LoadResult.Page(
            data = domainFoxItems,
            prevKey = cachedSearchItem.paginationView.previous,
            nextKey = cachedSearchItem.paginationView.fetchNextKey(cachedSearchItem.paginationView.id)
        )
    }

    /**
     * Only video, show and category items carry a thumbnail. Any other subtype gets an empty
     * string, so SearchPaginatedData always receives a value.
     */
    private fun DomainAbstractItem.getThumbNailUrl(): String {
        return when (this) {
            is DomainVideoItem -> thumbNailUrl
            is DomainShowItem -> thumbNailUrl
            is DomainCategoryItem -> thumbNailUrl
            else -> ""
        }
    }

    private fun DomainAbstractItem.getThumbNailAltText(): String {
        return when (this) {
            is DomainVideoItem -> thumbNailAltText
            is DomainShowItem -> thumbNailAltText
            is DomainCategoryItem -> thumbNailAltText
            else -> ""
        }
    }


    private suspend fun provideRemoteLoadResult(url: String): LoadResult<String, SearchPaginatedData> {
        val searchEntityResponse = apiScreenService.getSearchResponse(url, emptyMap())
        val paginationView = searchEntityResponse.result.view
        val foxItems = searchEntityResponse.result.member.map {
            domainAbstractItemMapper.mapFrom(it)
        }.map {
            SearchPaginatedData(
                items = it,
                thumbNailUrl = it.getThumbNailUrl(),
                thumbNailAltText = it.getThumbNailAltText(),
            )
        }
        return LoadResult.Page(
            data = foxItems,
            prevKey = paginationView?.previous,
            nextKey = paginationView?.fetchNextKey(url)
        )
    }

    /**
     * The next link is preferred; without one, paging jumps to the last link unless the current
     * key already is the last. Example: next is null and last is ".../5". A current key of ".../3"
     * gives ".../5", and a current key of ".../5" gives null, which ends paging.
     */
    private fun PaginationView.fetchNextKey(currentKey: String): String? {
        return next ?: if (currentKey == last) {
            null
        } else {
            last
        }
    }

    private fun DomainPaginationView.fetchNextKey(currentKey: String?): String? {
        return next ?: if (currentKey == last) {
            null
        } else {
            last
        }
    }
}
