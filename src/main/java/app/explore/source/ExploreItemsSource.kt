/*
 * Supplies paged explore items keyed by URL strings. load picks a starting URL, serves the
 * request's preloaded page when it has members, and otherwise fetches the page from the screen
 * service, building each model from the mapped item, its mark-poster image and its alt text. Each
 * page's previous and next links become the keys for neighbouring loads, so the service's
 * pagination drives paging. Any exception during a load is logged and returned as an error result
 * instead of being thrown.
 */
package app.explore.source

import com.privoza.delta.entity.foxModels.DomainAbstractItem
import app.domain.DomainCategoryItem
import app.domain.DomainItems
import app.domain.DomainShowItem
import app.domain.DomainVideoItem
import app.usecase.GetExploreScreenPaginatedDataUseCaseRequest
import paging.PagingSource
import paging.PagingState
import com.privoza.delta.network.adapter.findFirstAltText
import com.privoza.delta.network.adapter.getItemAltTexts
import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.CategoryItem
import com.privoza.delta.network.model.shared.item.SeasonItem
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.valroto.data.dcg.service.ApiScreenService
import logging.Logger2
import model.ExploreItemModel
import providers.AbstractItemMapper

/**
 * Keeps no mutable state; everything a load needs comes from the request and the key.
 */
class ExploreItemsSource(
    private val apiScreenService: ApiScreenService,
    private val request: GetExploreScreenPaginatedDataUseCaseRequest,
    private val domainAbstractItemMapper: AbstractItemMapper,
) : PagingSource<String, ExploreItemModel>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ExploreItemModel> {
        return try {
            // A null key marks the first load, which starts at the request's own URL.
            val key = params.key ?: request.url
            // Any key equal to request.url reuses the preloaded page while it is non-empty, so
            // that URL is only fetched when nothing was preloaded.
            if (key == request.url && !request.initialDomainItems.isEmpty) {
                request.initialDomainItems.convertToLoadResult()
            } else {
                loadItems(key)
            }
        } catch (exception: Exception) {
            Logger2.run { logError(exception, "ExploreScreenSource -> catch (exception: Exception)") }
            // The error result lets the paging caller show the failure and retry instead of
            // crashing.
            LoadResult.Error(exception)
        }
    }

    /**
     * Refresh restarts from the previous key of the page nearest the anchor; with no anchor or no
     * nearby page it returns null, and load then starts again at request.url.
     */
    override fun getRefreshKey(state: PagingState<String, ExploreItemModel>): String? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey
        }
    }

    private suspend fun loadItems(url: String): LoadResult<String, ExploreItemModel> {
        val response = apiScreenService.getItems(url)
        // A response without a pagination view leaves both keys null.
        return LoadResult.Page(
            data = response.members.map {
                ExploreItemModel(
                    item = domainAbstractItemMapper.map(it),
                    title = getImageMarkPoster(it),
                    subTitle = getAltText(it)
                )
            },
            prevKey = response.paginationView?.previous,
            nextKey = response.paginationView?.next
        )
    }

    /**
     * Preloaded items use the thumbnail URL as the title and the thumbnail alt text as the
     * subtitle, matching network items, which use the mark-poster image and its alt text.
     */
    private fun DomainItems.convertToLoadResult(): LoadResult.Page<String, ExploreItemModel> =
        LoadResult.Page(
            data = members.map {
                ExploreItemModel(
                    item = it,
                    title = getSubtitle(it),
                    subTitle = getTitle(it)
                )
            },
            prevKey = paginationView.previous,
            nextKey = paginationView.next,
        )

    /**
     * Returns the thumbnail alt text for the three listed domain types and an empty string for any
     * other.
     */
    private fun getTitle(it: DomainAbstractItem): String {
        return when (it) {
            is DomainVideoItem -> it.thumbNailAltText
            is DomainShowItem -> it.thumbNailAltText
            is DomainCategoryItem -> it.thumbNailAltText
            else -> ""
        }
    }

    /**
     * Returns the thumbnail URL for the three listed domain types and an empty string for any
     * other.
     */
    private fun getSubtitle(it: DomainAbstractItem): String {
        return when (it) {
            is DomainVideoItem -> it.thumbNailUrl
            is DomainShowItem -> it.thumbNailUrl
            is DomainCategoryItem -> it.thumbNailUrl
            else -> ""
        }
    }

    /**
     * Every listed network type reads markPoster from its images; other types, or a null
     * markPoster, give an empty string.
     */
    private fun getImageMarkPoster(item: AbstractItem): String {
        fun getImageFromShowItem(showItem: AbstractItem): String? =
            getItemImages(showItem).run { markPoster }

        return when (item) {
            is CategoryItem -> getImageFromShowItem(item)
            is SeasonItem -> getImageFromShowItem(item)
            is ShowItem -> getImageFromShowItem(item)
            is VideoItem -> getImageFromShowItem(item)
            else -> ""
        }.orEmpty()
    }

    private fun getAltText(item: AbstractItem): String {
        val itemAltTexts = getItemAltTexts(item)

        return when (item) {
            is CategoryItem -> itemAltTexts.markPoster
            is SeasonItem -> itemAltTexts.markPoster
            is ShowItem -> itemAltTexts.markPoster
            is VideoItem -> itemAltTexts.markPoster
            else -> ""
        }.let {
            // A null or empty mark-poster alt text, which includes every unlisted item type, falls
            // back to the first alt text found for the item.
            if (it.isNullOrEmpty()) findFirstAltText(itemAltTexts) else it
        }
    }
}
