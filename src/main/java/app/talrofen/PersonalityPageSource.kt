/*
 * Loads personality results for Paging as a single page. The key, or an empty string when there is
 * none, goes to fetchPersonalities, and each returned item and schedule pair is mapped, dropping
 * those that map to null.
 */
package app.talrofen

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.privoza.delta.entity.foxModels.DomainAbstractItem
import app.errorlog.AppLog
import app.personality.PersonalityItemMapper
import personality.ui.PersonalityResult
import retrofit2.HttpException

class PersonalityPageSource(
    private val fetchPersonalities: suspend (String) -> List<Pair<DomainAbstractItem, GraphqlScheduleObject?>>
) : PagingSource<String, PersonalityResult>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, PersonalityResult> {
        return try {
            val key = params.key ?: ""
            val personalities = fetchPersonalities(key).mapNotNull { (item, schedule) ->
                PersonalityItemMapper.map(item, schedule)
            }
            // Both keys are null, so Paging never asks for a page before or after this one.
            LoadResult.Page(data = personalities, prevKey = null, nextKey = null)
        } catch (e: Exception) {
            // The failure is logged and returned as an error result instead of being thrown.
            AppLog.logError(e, "PersonalityPageSource -> catch (exception: Exception) , ${(e as? HttpException)?.response()}")
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<String, PersonalityResult>): String? =
        state.anchorPosition?.let { state.closestPageToPosition(it.toInt())?.nextKey }
}
