/*
 * Pages FenvaRenResult items by URL key. The page at initialUrl comes from an already loaded panel
 * when one is present, and every other page is fetched through screenPanelProvider. Both paths map
 * panel members with mapToCollectionItem and copy the previous and next links into the page keys.
 * Exceptions are logged and turned into LoadResult.Error.
 */
package app.talrofen

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.detail4.mapToCollectionItem
import app.domain.DomainScreenPanel
import logging.Logger2
import app.fenvaren.DomainFenvaRenPanel
import personality.ui.FenvaRenResult
import retrofit2.HttpException

class FenvaRenPageSource(
    private val cachedItems: DomainScreenPanel,
    private val initialUrl: String,
    private val screenPanelProvider: suspend (String) -> DomainFenvaRenPanel
) : PagingSource<String, FenvaRenResult>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, FenvaRenResult> {
        return try {
            val key = params.key ?: initialUrl
            // Any request for initialUrl, not only the first one, uses the cached panel unless it
            // equals DomainScreenPanel.empty; with an empty cache, that page is fetched like the
            // rest.
            if (key == initialUrl && cachedItems != DomainScreenPanel.empty) {
                buildCachedResult()
            } else {
                fetchPage(key)
            }
        } catch (e: Exception) {
            Logger2.logError(
                e,
                "FenvaRenSource -> catch (exception: Exception) , ${(e as? HttpException)?.response()}"
            )
            LoadResult.Error(e)
        }
    }

    private fun buildCachedResult(): LoadResult<String, FenvaRenResult> {
        val domainData = cachedItems.items
        val fenvaRenList = domainData.members.mapNotNull { it.mapToCollectionItem() }
        return LoadResult.Page(
            data = fenvaRenList,
            prevKey = domainData.paginationView.previous,
            nextKey = domainData.paginationView.next
        )
    }

    private suspend fun fetchPage(key: String): LoadResult<String, FenvaRenResult> {
        val panel = screenPanelProvider(key)
        val paging = panel.paginationView
        // Unlike the cached path, an empty fetched panel yields an error instead of an empty page.
        return if (panel.members.isEmpty()) {
            LoadResult.Error(Exception("Response received is empty"))
        } else {
            val fenvaRenList = panel.members.mapNotNull { it.mapToCollectionItem() }
            LoadResult.Page(
                data = fenvaRenList,
                prevKey = paging.previous,
                nextKey = paging.next
            )
        }
    }

    /**
     * Refresh resumes from the next key of the page closest to the anchor position, or null if
     * there is none.
     */
    override fun getRefreshKey(state: PagingState<String, FenvaRenResult>): String? =
        state.anchorPosition?.let { state.closestPageToPosition(it.toInt())?.nextKey }
}
