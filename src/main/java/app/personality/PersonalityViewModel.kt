/*
 * Loads paged content for one personality value and starts video playback from episodes.
 * updatePersonality stores the value and launches fetchPersonality, which builds a paging flow
 * from the use case on the default dispatcher and publishes Success or, via handleError, Failed
 * into state. downloadVm must be assigned before the first update because the request reads it.
 * refresh repeats the last update.
 */
package app.personality

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.map
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.commonuilib.erroraware.ErrorAware
import com.privoza.delta.configuration.models.ErrorItem
import app.di5.Supplier
import app.domain.DomainVideoItem
import app.episode.Episode
import screen.ErrorScreen
import app.flow.exec.SwitchContextExecutor
import logging.Logger2
import app.playback.PlaybackEvent2
import app.playback.PlaybackRequest
import app.video.PlaybackSource
import app.usecase.GetPersonalityUseCase
import app.usecase.PersonalityRequest
import com.privoza.delta.watch.ui.app.offline.DownloadVideoViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest

class PersonalityViewModel(
    private val getPersonalityUseCase: Supplier<GetPersonalityUseCase>,
    private val dispatcher: Supplier<CoroutineDispatchers>,
    private val playVideoUseCase: Supplier<SwitchContextExecutor<PlaybackRequest, *>>
) : ViewModel() {

    val state = MutableStateFlow<PersonalityUiState>(PersonalityUiState.Loading)

    lateinit var personality: Any

    lateinit var downloadVm: DownloadVideoViewModel

    fun refresh(){
        // Before any updatePersonality call the property is unset, so refresh does nothing.
        if (::personality.isInitialized) updatePersonality(personality)
    }

    fun playEpisode(episode: Episode) {
        val item = episode.domainAbstractItem
        // Episodes whose item is not a DomainVideoItem are ignored and no playback request is
        // sent.
        if (item is DomainVideoItem) {
            viewModelScope.launch {
                playVideoUseCase.get().execute(PlaybackRequest(PlaybackEvent2.Video(item), PlaybackSource.DETAIL_SCREEN))
            }
        }
    }

    fun updatePersonality(personality: Any) {
        this.personality = personality
        viewModelScope.launch { state.emit(fetchPersonality(personality)) }
    }

    private fun createPersonalityFlow(personality: Any) = getPersonalityUseCase.get().execute(
            PersonalityRequest(data = personality, downloadViewModel = downloadVm) {
                it.cachedIn(viewModelScope)
            }
        )
            // pages whose items cannot be mapped are dropped
            .mapLatest { pagingData ->
                runCatching {
                    pagingData.map { it.toDomainItem() }
                }.getOrNull()
            }
            .filterNotNull()
            .catch { state.emit(handleError(it)) }
            .cachedIn(viewModelScope)

    private suspend fun fetchPersonality(personality: Any) = withContext(dispatcher.get().defaultDispatcher) {
        // Only errors from building the flow are caught here; errors from collecting it reach the
        // catch above.
        runCatching {
            PersonalityUiState.Success(createPersonalityFlow(personality))
        }.getOrElse {
            handleError(it)
        }
    }

    private suspend fun handleError(e: Throwable): PersonalityUiState = e.let{
        // The adapted error for the detail screen goes into Failed together with the wrapped
        // throwable.
        val uiErrorData = ErrorAware.getInstance().adaptError(e, ErrorScreen.DetailScreen) as ErrorItem
        Logger2.appLogger.logError(it, "${it.javaClass.simpleName} PersonalityState Failed with error as ${it.message}")
        PersonalityUiState.Failed(Exception(it), uiErrorData)
    }
}
