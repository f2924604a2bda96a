/*
 * Pages a fixed list of screen panels for Jetpack Paging. Panels are grouped by
 * chunked(startIndex), and each group is one page keyed by its index. Loading a page calls
 * screenPanelDetails for every panel in its group through mapConcurrently. Panels whose details
 * come back null are logged and dropped, and each remaining collection is wrapped in a
 * CollectionItemModel. Keys run from 0 to panelCount - 1, and refresh always restarts at key 0.
 */
package app.screen.remote

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.collection.CollectionItemModel
import app.ext.mapConcurrently
import logging.AppLogger
import app.screen.model.ScreenPanelInput
import app.util.chunked
import com.privoza.delta.modeladaptation.home.model.HomeScreenCollection
import domain.screenpanel.DomainBareScreenPanel
import kotlinx.coroutines.coroutineScope

class ScreenPaginationSource(
    private val screenPanels: List<DomainBareScreenPanel>,
    private val startIndex: Int,
    private val screenPanelDetails: suspend (ScreenPanelInput) -> HomeScreenCollection?
) : PagingSource<Int, CollectionItemModel>() {

    private val cachedPanels: List<List<DomainBareScreenPanel>> by lazy {
        screenPanels.chunked(startIndex)
    }
    private val panelCount: Int by lazy {
        cachedPanels.size
    }

    private suspend fun loadPage(position: Int): List<HomeScreenCollection> = coroutineScope {
        cachedPanels[position].mapConcurrently { i, it ->
            val details = screenPanelDetails(
                ScreenPanelInput(
                    panelId = it.id,
                    position = (position * startIndex) + i,
                    total = screenPanels.size,
                    panelType = it.panelType,
                    screenItems = it.meta
                )
            )
            if (details == null) AppLogger.log("ScreenPaginationSource -> $i $it, ${it.id}")
            details
        }.filterNotNull()
    }

    override fun getRefreshKey(state: PagingState<Int, CollectionItemModel>): Int? = 0

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CollectionItemModel> {
        try {
            val position: Int = params.key ?: 0
            // With no groups, panelCount is 0, so even the initial key 0 returns an error rather
            // than an empty page.
            if (position >= panelCount) return LoadResult.Error(Exception("key is greater than size of panels"))

            val response = loadPage(position).map { CollectionItemModel(it) }

            // With panelCount 3, key 2 gets no next key and previous key 1, which ends the list.
            val nextKey = if (position < (panelCount - 1)) {
                position + 1
            } else {
                null
            }

            val previousKey = if (position > 0) {
                position - 1
            } else {
                null
            }

            return LoadResult.Page(response, previousKey, nextKey)
        } catch (exception: Exception) {
            // Failures from loadPage, including those thrown by screenPanelDetails, are logged and
            // returned as an error result instead of propagating.
            AppLogger.error(exception , "ScreenPaginationSource -> catch (exception: Exception)")
            return LoadResult.Error(exception)
        }
    }
}
