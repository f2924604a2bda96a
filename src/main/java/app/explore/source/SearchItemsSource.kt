/*
 * Supplies pages of search results to the paging library, keyed by page URL. With no key, load
 * starts at initUrl. For that key it returns the cached search items if they are non-empty;
 * otherwise it calls the search endpoint and maps each result to a domain item. Both paths build
 * SearchItemModel with its title from the thumbnail alt text and its subtitle from the thumbnail
 * URL. The next key is the view's next link, or its last link when next is missing and last
 * differs from the current page, so it becomes null on the last page.
 */
package app.explore.source

import com.privoza.delta.entity.foxModels.DomainAbstractItem
import app.domain.DomainCategoryItem
import app.domain.DomainPaginationView
import app.domain.DomainShowItem
import app.domain.DomainVideoItem
import paging.PagingSource
import paging.PagingState
import com.privoza.delta.network.model.shared.PaginationView
import com.valroto.data.dcg.service.ApiScreenService
import logging.Logger2
import model.SearchItemModel
import providers.AbstractItemMapper
import retrofit2.HttpException
import search.domain.SearchDomainItems

class SearchItemsSource(private val initUrl: String, private val cachedSearchItem: SearchDomainItems, private val apiScreenService: ApiScreenService, private val domainAbstractItemMapper: AbstractItemMapper, ) : PagingSource<String, SearchItemModel>() {
    override suspend fun load(params: LoadParams<String>): LoadResult<String, SearchItemModel> {
        return try {
            val key = params.key ?: initUrl
            // Any load whose key equals initUrl, including a refresh that resolves to it, returns
            // the cached items while they are non-empty.
            if (key == initUrl && !cachedSearchItem.isEmpty) {
                cachedSearchItem.toPageResult()
            } else {
                searchItems(key)
            }
        } catch (exception: Exception) {
            // For an exception that is not an HttpException, the as? cast gives null and the
            // message ends with "null".
            Logger2.run {
                logError(
                    exception,
                    "ExploreScreenSource -> catch (exception: Exception) , ${(exception as? HttpException)?.response()
                        .toString()}"
                )
            }
            LoadResult.Error(exception)
        }
    }

    /**
     * Uses the previous key of the page nearest the anchor, or null when there is none, which
     * restarts loading at initUrl.
     */
    override fun getRefreshKey(state: PagingState<String, SearchItemModel>): String? = state.anchorPosition?.let { anchorPosition ->
        state.closestPageToPosition(anchorPosition)?.prevKey
    }

    /**
     * On page ?p=2 with next null and last ?p=5, the next key is ?p=5. On ?p=5 with next null, it
     * is null.
     */
    private fun getNextPageKey(paginationView: PaginationView, urlKey: String): String? {
        return paginationView.next ?: paginationView.last.takeIf { it != urlKey }
    }
    /**
     * Applies the same rule to the domain pagination view, where toPageResult passes the view's
     * own id as the current page.
     */
    private fun getNextKey(paginationView: DomainPaginationView, urlKey: String): String? {
        return paginationView.next ?: paginationView.last.takeIf { it != urlKey }
    }

    private fun SearchDomainItems.toPageResult(): LoadResult.Page<String, SearchItemModel> {
        return LoadResult.Page(
            data = members.map {
                SearchItemModel(
                    title = getTitle(it),
                    subtitle = getSubtitle(it),
                    item = it
                )
            },
            prevKey = paginationView.previous,
            nextKey = getNextKey(paginationView, paginationView.id)
        )
    }


    private suspend fun searchItems(urlKey: String): LoadResult<String, SearchItemModel> {
        val items = apiScreenService.getSearchResponse(urlKey, emptyMap())
        val paginationView = items.result.view
        return LoadResult.Page(
            data = items.result.member.map {
                domainAbstractItemMapper.map(it).let { domainItem ->
                    SearchItemModel(
                        title = getTitle(domainItem), subtitle = getSubtitle(domainItem), item = domainItem
                    )
                }
            },
            prevKey = paginationView?.previous,
            nextKey = paginationView?.let { getNextPageKey(it, urlKey) }
        )
    }

    /**
     * Item types other than the three domain types get an empty string, and getSubtitle follows
     * the same rule.
     */
    private fun getTitle(it: DomainAbstractItem): String {
        return when (it) {
            is DomainVideoItem -> it.thumbNailAltText
            is DomainShowItem -> it.thumbNailAltText
            is DomainCategoryItem -> it.thumbNailAltText
            else -> ""
        }
    }

    private fun getSubtitle(it: DomainAbstractItem): String {
        return when (it) {
            is DomainVideoItem -> it.thumbNailUrl
            is DomainShowItem -> it.thumbNailUrl
            is DomainCategoryItem -> it.thumbNailUrl
            else -> ""
        }
    }

}
