/*
 * Supplies explore results to Android Paging, one page per URL key. load picks the source for each
 * page: the starting URL can be answered from preloaded domain items in the request, while other
 * keys are fetched through ApiScreenService and mapped with DomainAbstractItemMapper. Each item is
 * paired with a thumbnail URL and alt text from type-specific helpers, which default to empty
 * strings. The paginationView's previous and next links become the page keys.
 */
package com.valroto.data.dcg.datasourceImpl.search

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.privoza.delta.entity.foxModels.DomainAbstractItem
import com.privoza.delta.entity.foxModels.DomainCategoryItem
import com.privoza.delta.entity.foxModels.DomainItems
import com.privoza.delta.entity.foxModels.DomainShowItem
import com.privoza.delta.entity.foxModels.DomainVideoItem
import com.privoza.delta.network.adapter.findFirstAltText
import com.privoza.delta.network.adapter.getItemAltTexts
import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.CategoryItem
import com.privoza.delta.network.model.shared.item.SeasonItem
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.result.search.ExplorePaginatedData
import com.privoza.delta.usecases.search.GetExploreScreenPaginatedDataUseCaseRequest
import com.valroto.data.dcg.mapping.DomainAbstractItemMapper
import com.valroto.data.dcg.service.ApiScreenService
import javax.inject.Inject
import timber.log.Timber

class ExploreScreenSource @Inject constructor(
    private val apiScreenService: ApiScreenService,
    private val request: GetExploreScreenPaginatedDataUseCaseRequest,
    private val domainAbstractItemMapper: DomainAbstractItemMapper
) : PagingSource<String, ExplorePaginatedData>() {

    /**
     * On refresh, this returns the prevKey of the page nearest the anchor; with no anchor or no
     * nearby page it returns null, so load starts again from request.url.
     */
    override fun getRefreshKey(state: PagingState<String, ExplorePaginatedData>): String? {
        return state.anchorPosition?.let { pos ->
            val closestPage = state.closestPageToPosition(pos)
            closestPage?.prevKey
        }
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ExplorePaginatedData> {
        val key = params.key ?: request.url
        return try {
            // Only the starting URL may use the preloaded request.initialDomainItems, which avoids
            // a network call for the first page; if they are empty, or for any other key, the page
            // is fetched remotely.
            if (key == request.url && !request.initialDomainItems.isEmpty()) {
                provideInitialLoadResult(request.initialDomainItems)
            } else {
                provideRemoteLoadResult(key)
            }
        } catch (exception: Exception) {
            Timber.e(exception, "ExploreScreenSource -> catch (exception: Exception)")
            LoadResult.Error(exception)
        }

    }

    /**
     * Wraps domain items that are already mapped, without a network call; its only caller passes
     * request.initialDomainItems, the object the pagination links are read from.
     */
    private fun provideInitialLoadResult(domainItems: DomainItems): LoadResult<String, ExplorePaginatedData> {
        val result = domainItems.members.map { item ->
            ExplorePaginatedData(
                items = item,
                thumbNailUrl = item.getThumbNailUrl(),
                thumbNailAltText = item.getThumbNailAltText()
            )
        }
        val nextPageNumber = request.initialDomainItems.paginationView.previous
        val prevPagNumber = request.initialDomainItems.paginationView.next

        // Despite the local names, prevKey receives paginationView.previous and nextKey receives
        // paginationView.next.
        return LoadResult.Page(
            data = result,
            prevKey = nextPageNumber,
            nextKey = prevPagNumber
        )
    }

    private suspend fun provideRemoteLoadResult(key: String):
            LoadResult<String, ExplorePaginatedData> {

        val items = apiScreenService.getItems(
            url = key,
        )

        val result = items.members.map { item ->
            ExplorePaginatedData(
                items = domainAbstractItemMapper.mapFrom(item),
                thumbNailUrl = item.getThumbNailUrl(),
                thumbNailAltText = item.getThumbNailAltText()
            )
        }
        // A missing paginationView leaves both keys null, which tells Paging there are no more
        // pages in either direction.
        val nextPageNumber = items.paginationView?.previous
        val prevPagNumber = items.paginationView?.next

        return LoadResult.Page(
            data = result,
            prevKey = nextPageNumber,
            nextKey = prevPagNumber
        )
    }

    /**
     * Category, season, show and video items use the markPoster image; any other type, or a null
     * poster, yields an empty string.
     */
    private fun AbstractItem.getThumbNailUrl(): String {
        return when (this) {
            is CategoryItem -> getItemImages().markPoster
            is SeasonItem -> getItemImages().markPoster
            is ShowItem -> getItemImages().markPoster
            is VideoItem -> getItemImages().markPoster
            else -> ""
        } ?: ""
    }

    private fun AbstractItem.getThumbNailAltText(): String {
        val altTexts = getItemAltTexts()
        // Other item types get an empty string here, so they always use the first-alt-text
        // fallback below.
        val markPoster = when (this) {
            is CategoryItem -> altTexts.markPoster
            is SeasonItem -> altTexts.markPoster
            is ShowItem -> altTexts.markPoster
            is VideoItem -> altTexts.markPoster
            else -> ""
        }

        // Fall back to the first available alt text when there is no poster alt text
        return markPoster.orEmpty().ifEmpty { altTexts.findFirstAltText() }
    }

    /**
     * Only category, show and video domain items carry a thumbnail here; every other type yields
     * an empty string.
     */
    private fun DomainAbstractItem.getThumbNailUrl(): String {
        return when (this) {
            is DomainCategoryItem -> thumbNailUrl
            is DomainShowItem -> thumbNailUrl
            is DomainVideoItem -> thumbNailUrl
            else -> ""
        }
    }

    private fun DomainAbstractItem.getThumbNailAltText(): String {

        return when (this) {
            is DomainCategoryItem -> thumbNailAltText
            is DomainShowItem -> thumbNailAltText
            is DomainVideoItem -> thumbNailAltText
            else -> ""
        }

    }
}
