/*
 * Loads paged clips for a URL into uiState and starts playback for chosen episodes. load starts
 * the fetch once, and reload fetches again with the last URL. fetchClips builds the clip flow on
 * the default dispatcher and wraps it in Success, or in Failed if building it throws. Errors
 * raised later while the flow is collected are logged and replace uiState with Failed.
 */
package clip.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.map
import clips.ClipsRequest
import clips.ClipsUseCase
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.commonuilib.erroraware.ErrorAware
import app.di5.Supplier
import app.domain.DomainVideoItem
import com.privoza.delta.watch.ui.app.offline.DownloadVideoViewModel
import app.episode.Episode
import screen.ErrorScreen
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import app.flow.exec.SwitchContextExecutor
import playback.PlaybackRequest
import playback.PlaybackRequestEvent
import source.PlaybackSource

/**
 * Logs a flow error, tagged with the collector's class name and the URL being fetched.
 */
private class ErrorLogger(private val url: String) {
    suspend fun invokeWith(collector: FlowCollector<*>, t: Throwable) {
        Logger2.AppLogger.log(
            t,
            "${collector.javaClass.simpleName} " + "While fetching clips from $url with error as ${t.message}"
        )
    }
}

class ClipsViewModel(
    private val getClipsUseCase: Supplier<ClipsUseCase>,
    private val dispatcher: Supplier<CoroutineDispatchers>,
    private val playVideoUseCase: Supplier<SwitchContextExecutor<PlaybackRequest, *>>
) : ViewModel() {

    val uiState = MutableStateFlow<ClipsUiState>(ClipsUiState.Loading)
    /**
     * Makes repeated load calls start only one fetch; reload does not check it.
     */
    private var fetchStarted = false
    /**
     * Stays empty until the first collectClips, so calling reload before load does nothing.
     */
    private var currentUrl = ""

    /**
     * Must be assigned before load because the clips request reads it. If it is unset, the
     * exception is caught in fetchClips and becomes a Failed state.
     */
    lateinit var downloadVm: DownloadVideoViewModel

    fun load(url: String) {
        if (fetchStarted) return
        fetchStarted = true
        collectClips(url)
    }

    fun reload() {
        if (currentUrl.isNotEmpty()) collectClips(currentUrl)
    }

    private fun collectClips(url: String) {
        currentUrl = url
        // Every call emits a new state with a fresh flow, so reload replaces the previous list
        // flow.
        viewModelScope.launch {
            uiState.emit(fetchClips(url))
        }
    }

    fun playEpisode(episode: Episode) {
        val item = episode.domainAbstractItem
        // Items of any other type are ignored without feedback.
        if (item is DomainVideoItem) {
            viewModelScope.launch {
                playVideoUseCase.get().execute(
                    PlaybackRequest(
                        PlaybackRequestEvent.VideoItem(item),
                        PlaybackSource.DETAIL_SCREEN
                    )
                )
            }
        }
    }

    private suspend fun fetchClips(url: String): ClipsUiState =
        withContext(dispatcher.get().defaultDispatcher) {
            // Only errors thrown while the flow is being built land here.
            runCatching { ClipsUiState.Success(createClipsFlow(url)) }
                .getOrElse { e -> handleError(e) }
        }

    private suspend fun handleError(e: Throwable): ClipsUiState.Failed {
        val errorItem = ErrorAware.getInstance().adaptError(e, ErrorScreen.DetailScreen)!!
        return ClipsUiState.Failed(Exception(e), errorItem)
    }

    private fun createClipsFlow(url: String) =
        getClipsUseCase.get()(
            ClipsRequest(url, downloadVm) { it.cachedIn(viewModelScope) }
        )
            // A page that fails to map is skipped instead of failing the whole flow.
            .map { pagingData -> runCatching { pagingData.map { clip -> clip.mapToEpisode() } }.getOrNull() }
            .filterNotNull()
            .catch { e ->
                ErrorLogger(url).invokeWith(this, e)
                // After catch handles an upstream error the list flow completes, and the Success
                // state is replaced with Failed.
                uiState.emit(handleError(e))
            }
            .cachedIn(viewModelScope)
}
