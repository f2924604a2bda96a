/*
 * Feeds continue-watching items to Android Paging as pages keyed by URL strings. load falls back
 * to initUrl when Paging passes no key. The first load of initUrl is served from the cached result
 * given to the constructor, which is then emptied; every other load fetches the page over the
 * network and maps it. Items that are not DomainVideoItem become entries holding null, and any
 * exception becomes LoadResult.Error.
 */
package app.continuewatching3

import app.continuewatching5.ContinueWatchingPaginatedData
import app.continuewatching5.ContinueWatchingResult
import app.domain.DomainVideoItem
import logging.Logger2
import com.privoza.delta.network.NetworkManager
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.privoza.delta.network.model.shared.Items
import retrofit2.HttpException
import kotlinx.coroutines.rx2.await

class ContinueWatchingPagingSource(
    private val initUrl: String,
    private val cachedCWData: ContinueWatchingResult,
    private val networkManager: NetworkManager,
    private val mapper: (Items) -> ContinueWatchingResult
) : PagingSource<String, ContinueWatchingPaginatedData>() {

    /**
     * Emptied after its first use, so the cached result is served at most once.
     */
    private var cachedData = cachedCWData

    private fun clearCachedData() {
        cachedData = ContinueWatchingResult.empty
    }

    private fun buildCachedPage(): PagingSource.LoadResult.Page<String, ContinueWatchingPaginatedData> {
        val data = cachedData.continueWatchingItems.toList().also {
            Logger2.appLogger.forTag(tag)
                .debug("Continue watching Cached source size = ${it.size}")
        }.map { ContinueWatchingPaginatedData(it as? DomainVideoItem) }
        // Clearing after building makes a later load of initUrl, such as a refresh, go to the
        // network.
        return PagingSource.LoadResult.Page(
            data,
            cachedData.paginationPrev,
            cachedData.paginationNext
        ).also { clearCachedData() }
    }

    /**
     * Returning null makes a refresh load with a null key, which load turns into initUrl.
     */
    override fun getRefreshKey(state: PagingState<String, ContinueWatchingPaginatedData>): String? = null

    private val tag = ContinueWatchingPagingSource::class.java.simpleName

    private suspend fun fetchPage(page: String): PagingSource.LoadResult.Page<String, ContinueWatchingPaginatedData> {
        val items = networkManager.getItemsList(page).await()
        val data = mapper(items).continueWatchingItems.toList()
            .also { Logger2.appLogger.forTag(tag).debug("Continue watching source size = ${it.size}") }
            .map { ContinueWatchingPaginatedData(it as? DomainVideoItem) }
        // A missing paginationView or link gives a null key, which ends paging in that direction.
        val prevPage = items.paginationView?.previous
        val nextPage = items.paginationView?.next

        return PagingSource.LoadResult.Page(
            data,
            prevPage,
            nextPage
        )
    }

    override suspend fun load(params: PagingSource.LoadParams<String>): PagingSource.LoadResult<String, ContinueWatchingPaginatedData> {
        val page = params.key ?: initUrl
        return try {
            // The initial page is served from the cached data once, while it still holds items
            return if(page == initUrl && !cachedData.isEmpty) {
                buildCachedPage()
            } else {
                fetchPage(page)
            }
        } catch (exception: Exception) {
            // Only an HttpException has a response to log; other exceptions log null here.
            val errResponse = (exception as? HttpException)?.response()
            Logger2.appLogger
                .error(exception, "ContinueWatchingPagingSource -> catch (exception: Exception) , ${errResponse}")
            PagingSource.LoadResult.Error(exception)
        }
    }
}
