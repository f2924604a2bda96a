/*
 * Builds the continue-watching result by first syncing bookmarks, then fetching one response and
 * mapping it into a first page plus recommendations. Any fetch failure comes back as an
 * Outcome.Error instead of being thrown. When the first page has items, a Pager is built whose
 * first paging source reuses that page, so it is not requested again. The paged flow is combined
 * with the bookmark change stream, so each bookmark change emits the latest paging data again,
 * passed through the mapper's wrap. When the first page is empty, no Pager is built at all.
 */
package app.continuewatching2

import androidx.paging.Pager
import androidx.paging.PagingConfig

import com.privoza.delta.common.ContentRepository

import app.continuewatching.domain.ContinueWatchingRepository
import app.continuewatching3.ContinueWatchingPagingSource
import app.continuewatching3.ContinueWatchingDataSource
import app.continuewatching4.ItemMapper
import app.continuewatching5.ContinueWatchingPaginatedResult
import app.continuewatching5.ContinueWatchingPagingData
import app.continuewatching5.ContinueWatchingResult
import app.continuewatching5.ContinueWatchingResultWrap
import logging.AppLogger
import com.privoza.delta.network.NetworkManager
import app.paging.Filter
import app.profile.VelsaVioBookmarkManager
import app.recommendations.toRecommendResult
import app.result.Outcome

import dagger.Lazy

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await

/**
 * Implementation of [ContinueWatchingRepository] interface.
 */
class ContinueWatchingRepositoryImpl(
    private val continueWatchingDataSource: Lazy<@JvmSuppressWildcards ContinueWatchingDataSource>,
    private val videoBookmarkManager: Lazy<@JvmSuppressWildcards ContentRepository>,
    private val velsaVioBookmarkManager: Lazy<@JvmSuppressWildcards VelsaVioBookmarkManager>,
    private val networkManager: NetworkManager,
    private val continueWatchingMapper: Lazy<@JvmSuppressWildcards ItemMapper>,
) : ContinueWatchingRepository {

    override suspend fun getContinueWatching(filter: Filter): Outcome<ContinueWatchingPaginatedResult> {
        // Errors from the fetch step arrive as Outcome.Error, and the Error branch below passes
        // the same exception on unchanged.
        val result = fetchContinueWatching()
        return when (result) {
            is Outcome.Success -> {
                val response: ContinueWatchingResultWrap = result.data
                val initialResult: ContinueWatchingResult = response.getResult()
                // An empty first page returns ContinueWatchingPagingData.Empty, but the
                // recommendations from the same response are still included.
                if (initialResult.continueWatchingItems.isEmpty()) {
                    val recommendResult = response.getRecommendResult()
                    val pagingData = ContinueWatchingPagingData.Empty
                    Outcome.Success(
                        ContinueWatchingPaginatedResult(
                            pagingData = pagingData,
                            recommendResult = recommendResult
                        )
                    )
                } else {
                    // Only the first paging source starts from the already loaded result
                    var firstSource = true
                    // Every source gets the same cursor: the last pagination value of the initial
                    // result, or an empty string when there is none. Sources made after the first
                    // start from ContinueWatchingResult.EMPTY instead of the preloaded page. Pages
                    // hold 10 items.
                    val cursorFlow = filter.cache(
                        Pager(
                            config = PagingConfig(
                                pageSize = 10
                            ),
                            pagingSourceFactory = {
                                val cursor = initialResult.getPaginationLast() ?: ""
                                val pagingSource = ContinueWatchingPagingSource(
                                    cursor = cursor,
                                    initialResult = if (firstSource) initialResult else ContinueWatchingResult.EMPTY,
                                    networkManager = networkManager,
                                    mapResult = { items -> continueWatchingMapper.get().toDomain(items) }
                                )
                                firstSource = false
                                pagingSource
                            }
                        ).flow
                    )
                    // combine emits nothing until both flows have emitted at least once. After
                    // that, each new paging value or bookmark change re-wraps the latest paging
                    // data. The bookmark value itself is ignored.
                    val wrappedCursorFlow = combine(
                        cursorFlow,
                        videoBookmarkManager.get().bookmarkChanges().asFlow()
                    ) { pagingData, _ ->
                        continueWatchingMapper.get().wrap(pagingData)
                    }
                    val recommendResult = response.getRecommendResult()
                    val pagingData = ContinueWatchingPagingData.Data(wrappedCursorFlow)
                    Outcome.Success(
                        ContinueWatchingPaginatedResult(
                            pagingData = pagingData,
                            recommendResult = recommendResult
                        )
                    )
                }
            }
            is Outcome.Error -> Outcome.Error(result.exception)
        }
    }

    /**
     * Bookmark sync happens before the fetch. An Exception from the sync is only logged and does
     * not stop the fetch.
     */
    suspend fun fetchContinueWatching() : Outcome<ContinueWatchingResultWrap> {
        try {
            velsaVioBookmarkManager.get().syncBookmarks().await()
        } catch (e: Exception) {
            AppLogger.tag(ContinueWatchingRepositoryImpl::class.java.name).error(e)
        }
        return try {
            val result = continueWatchingDataSource.get().fetch()
            val dataItem = result.dataItem
            // A null dataItem is not treated as an error. It gives ContinueWatchingResult.EMPTY,
            // and the recommendations are still mapped.
            val dataResult = if (dataItem != null) continueWatchingMapper.get().fromModel(dataItem) else ContinueWatchingResult.EMPTY
            Outcome.Success(
                ContinueWatchingResultWrap(
                    result = dataResult,
                    recommendResult = toRecommendResult(result.recommendations)
                )
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine can cancel normally instead of the
            // cancellation being reported as an Outcome.Error.
            throw e
        } catch (e: Throwable) {
            // Any other Throwable, including an Error, is wrapped in a new Exception because
            // Outcome.Error takes an exception.
            Outcome.Error(Exception(e))
        }
    }
}
