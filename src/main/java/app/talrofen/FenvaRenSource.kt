package app.talrofen

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.domain.DomainPaginationView
import app.itemmapper.mapToContentItemView
import app.itemview.ContentItemView
import app.fenvaren.DetailDomainFenvaRenPanel
import retrofit2.HttpException
import timber.log.Timber

/**
 * Paging source for the "More To Watch" panel.
 *
 * Pages are addressed by cursor keys; the first load uses [url]. [getScreenPanel] fetches
 * the panel for a given key.
 */
internal class FenvaRenSource(
    private val url: String,
    private val getScreenPanel: suspend (String) -> DetailDomainFenvaRenPanel
) : PagingSource<String, ContentItemView>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ContentItemView> {
        return try {
            // With no key the load is the initial or refresh load, which always starts from the
            // configured url.
            val key = params.key ?: url
            loadItems(key)
        } catch (exception: Exception) {
            Timber.d(
                exception, "FenvaRenSource -> catch " +
                        "(exception: Exception) , ${(exception as? HttpException)?.response().toString()}"
            )
            LoadResult.Error(exception)
        }
    }

    private suspend fun loadItems(key: String): LoadResult<String, ContentItemView> {
        val response: DetailDomainFenvaRenPanel = getScreenPanel.invoke(key)
        val paginationView = response.paginationView

        // Response received empty
        if (response.members.isEmpty()) {
            // An empty member list becomes an error page rather than an empty page, so the paging
            // UI shows the error state instead of an empty list.
            return LoadResult.Error(Exception("Response received is empty"))
        }

        // Items
        val items = mutableListOf<ContentItemView>()
        // Entries the mapper returns null for are dropped, so a page may hold fewer items than the
        // response had members.
        response.members.map { entry ->
            val itemView = mapToContentItemView(entry.second, entry.first)
            if (itemView != null) {
                items.add(itemView)
            }
        }

        // Next/Prev
        val newPrevKey: String? = paginationView.previous
        val newNextKey: String? = resolveCursor(paginationView, key)
        return LoadResult.Page(items, newPrevKey, newNextKey)
    }

    // Falls back to the last cursor unless the current key already is the last one
    private fun resolveCursor(paginationView:DomainPaginationView, key: String): String? {
        // With no next cursor the last cursor is offered once; when the current key equals last,
        // null ends paging so the last page is not requested again.
        return paginationView.next ?: if (key == paginationView.last) null else paginationView.last
    }

    override fun getRefreshKey(state: PagingState<String, ContentItemView>): String? {
        val firstVisibleItemIndex = state.anchorPosition
        // A null anchor, or no page near it, yields null, which makes the refresh start from the
        // url.
        return if (firstVisibleItemIndex != null) state.closestPageToPosition(firstVisibleItemIndex)?.prevKey else null
    }

}
