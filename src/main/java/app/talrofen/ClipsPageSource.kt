/*
 * Loads pages of clip items for Paging, keyed by page URL. Each load asks screenPanelProvider for
 * the panel at that URL, maps its members to ClipItem, and takes the previous and next keys from
 * the panel's pagination links. Any thrown exception is logged and returned as LoadResult.Error.
 */
package app.talrofen

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.clips.ClipItemMapper
import app.errorlog.AppLog
import app.fenvaren.DetailDomainFenvaRenPanel
import personality.ui.ClipItem
import retrofit2.HttpException

class ClipsPageSource(
    private val url: String,
    private val screenPanelProvider: suspend (String) -> DetailDomainFenvaRenPanel
) : PagingSource<String, ClipItem>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ClipItem> {
        return try {
            // The first load has no key, so it starts at the url given to the constructor.
            loadClips(params.key ?: url)
        } catch (e: Exception) {
            AppLog.logError(e, "ClipsPageSource -> catch (exception: Exception) , ${(e as? HttpException)?.response()}")
            LoadResult.Error(e)
        }
    }

    private suspend fun loadClips(pageUrl: String): LoadResult<String, ClipItem> {
        val panel = screenPanelProvider(pageUrl)
        val paging = panel.paginationView

        // An empty panel is reported as an error rather than an empty page.
        return if (panel.members.isEmpty()) {
            LoadResult.Error(Exception("Response received is empty"))
        } else {
            // Members the mapper turns into null are dropped, so a page can hold fewer items than
            // the panel has members.
            val fenvaRenList = panel.members.mapNotNull { (item, schedule) ->
                ClipItemMapper.map(item, schedule)
            }
            LoadResult.Page(
                data = fenvaRenList,
                prevKey = paging.previous,
                nextKey = resolveNextKey(paging, pageUrl)
            )
        }
    }

    // Without a next link, falls back to the last page unless that page was just loaded.
    private fun resolveNextKey(paging: app.domain.DomainPaginationView, pageUrl: String): String? =
        paging.next ?: if (pageUrl == paging.last) null else paging.last

    override fun getRefreshKey(state: PagingState<String, ClipItem>): String? =
        state.anchorPosition?.let { state.closestPageToPosition(it.toInt())?.nextKey }
}
