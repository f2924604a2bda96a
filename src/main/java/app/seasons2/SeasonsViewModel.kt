/*
 * Loads a paged list of seasons for one URL and exposes it through uiState as Loading, then
 * Success with a lazy flow or Failed. It also starts playback of a chosen episode. startLoading
 * runs only once, and retry reloads using the stored URL. downloadVm has to be assigned before
 * loading, because building the flow reads it. Errors while building are returned as Failed, while
 * errors during collection are emitted to uiState by the flow's own catch.
 */
package app.seasons2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.map
import collection.CollectionItemModel
import collection.GetSeasonsUseCase
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.commonuilib.erroraware.ErrorAware
import app.di5.Supplier
import app.domain.DomainVideoItem
import com.privoza.delta.watch.ui.app.offline.DownloadVideoViewModel
import app.episode.Episode
import screen.ErrorScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import playback.PlaybackEvent2
import playback.PlaybackRequest
import app.content3.ContentResult
import seasonsmodel.toPlaylistEntity
import source.PlaybackSource
import app.flow.exec.SwitchContextExecutor

class SeasonsViewModel(
    private val getSeasonsUseCase: Supplier<GetSeasonsUseCase>,
    private val dispatcher: Supplier<CoroutineDispatchers>,
    private val playVideoUseCase: Supplier<SwitchContextExecutor<PlaybackRequest, *>>,
) : ViewModel() {

    /**
     * If this is read before assignment, buildSeasonsFlow throws inside the runCatching in
     * fetchSeasons, so the load ends as Failed.
     */
    lateinit var downloadVm: DownloadVideoViewModel

    private var started = false

    /**
     * Starts as Loading and is never set back to Loading on retry, so the previous result stays
     * visible until the new one is emitted.
     */
    val uiState = MutableStateFlow<ContentResult>(ContentResult.Loading)

    /**
     * Stays empty until the first load, so retry before startLoading does nothing.
     */
    private var currentUrl: String = ""

    /** No-op if already started. */
    fun startLoading(url: String) {
        // started is set before launching and never cleared, so later calls return even while the
        // first load is still running; retry skips this guard.
        if (started) return
        started = true
        loadSeasons(url)
    }

    private fun loadSeasons(url: String) {
        currentUrl = url
        // Each call launches its own coroutine, so overlapping retries can each emit, and the last
        // emission wins.
        viewModelScope.launch {
            uiState.emit(fetchSeasons(url))
        }
    }

    fun retry() {
        if (currentUrl.isNotEmpty()) loadSeasons(currentUrl)
    }

    // --- Private pipeline ---

    private fun buildSeasonsFlow(url: String) =
        getSeasonsUseCase.get().getSeasons(
            CollectionItemModel(
                url,
                downloadVm,
                { flow -> flow.cachedIn(viewModelScope) }
            )
        )
            .map { pagingData ->
                runCatching { pagingData.map { it.toPlaylistEntity() } }.getOrNull()
            }
            .conflate()
            .catch { e -> uiState.emit(handleFetchError(e)) }

    /**
     * The returned flow is lazy, so errors raised while paging or mapping never reach this
     * runCatching; they are emitted to uiState as Failed by the flow's own catch or turned into
     * null pages. Failures while building the flow are returned here as Failed.
     */
    private suspend fun fetchSeasons(url: String): ContentResult =
        withContext(dispatcher.get().defaultDispatcher()) {
            runCatching<ContentResult> {
                ContentResult.Success(flow = buildSeasonsFlow(url))   // lazy — not yet collected
            }.getOrElse { e ->
                handleFetchError(e)
            }
        }

    private suspend fun handleFetchError(e: Throwable): ContentResult {
        // The class name is logged alongside the message so that errors with an empty message can
        // still be told apart.
        val simpleName = e::class.java.simpleName
        Logger.error(e, "$simpleName Error while parsing seasons with error as ${e.message}")
        val item = ErrorAware.getInstance()
            .adaptError(e, ErrorScreen.DetailScreen)!!
        return ContentResult.Failed(
            e = Exception(e),
            errorItem = item
        )
    }

    fun playEpisode(episode: Episode) {
        // Episodes whose item is not a DomainVideoItem are ignored without any state change.
        val item = episode.domainAbstractItem as? DomainVideoItem ?: return   // guard: must be a video
        viewModelScope.launch {
            playVideoUseCase.get().execute(
                PlaybackRequest(
                    PlaybackEvent2.Start(item),
                    PlaybackSource.DETAIL_SCREEN
                )
            )
        }
    }
}
