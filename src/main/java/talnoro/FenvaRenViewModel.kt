/*
 * Loads paged detail content for `request` and publishes it, or an error, through `uiState`. A
 * load emits `Initial`, builds a paging flow on the default dispatcher, turns its items into
 * detail-screen UI items, and caches it in a new scope that replaces the previous load's scope.
 * `refresh` starts one load, and `observeConnection` starts a load for each connectivity emission.
 * `request` must be set before any load because building the flow reads it.
 */
package talnoro

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.map
import app.detail3.ContentResult
import app.detail3.FenvaRenRequest
import detail.toDetailScreenUiItem
import app.di5.Supplier
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.commonuilib.erroraware.ErrorAware
import com.privoza.delta.configuration.models.ErrorItem
import content.ContentRequest
import content.ContentSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.connectivity.InternetConnectionState
import connectivity.wrapAsFlow
import screen.ErrorScreen

class FenvaRenViewModel(
    private val internetConnectionState: InternetConnectionState,
    private val resources: Resources,
    private val getFenvaRenUseCase: Supplier<ContentSource>,
    private val featureFlagReader: Supplier<FeatureFlagReader>,
    private val dispatcher: Supplier<CoroutineDispatchers>
) : ViewModel() {

    /**
     * Starts as an empty Job so the first `observeConnection` call can cancel and join it without
     * a null check.
     */
    private var job: Job = Job()
    private var pagingJob: Job? = null
    /**
     * If this is unset when a load starts, the access throws inside `fetchFenvaRen`'s
     * `runCatching`, and that exception is passed to `handleError`.
     */
    lateinit var request: FenvaRenRequest
    val uiState = MutableStateFlow<ContentResult>(ContentResult.Initial)

    // Pages whose items fail to map are dropped instead of failing the flow
    private fun createRequestFlow() = getFenvaRenUseCase.get()
        .fetch(ContentRequest(request.abstractItem))
        .map {
            // A mapping exception yields null for that page, which `filterNotNull` then removes.
            runCatching {
                it.map { item ->
                    toDetailScreenUiItem(item)
                }
            }.getOrNull()
        }
        .filterNotNull()
        .catch { uiState.emit(handleError(it)) }
        .cachedIn(newPagingScope())

    // Each load caches its pages in a fresh child scope and cancels the previous load's cache.
    private fun newPagingScope(): CoroutineScope {
        // Stops the previous load's cached pages, so only the newest flow keeps a live cache.
        pagingJob?.cancel()
        // Parenting to the ViewModel's Job means clearing the ViewModel also cancels this cache.
        val newJob = Job(viewModelScope.coroutineContext[Job])
        pagingJob = newJob
        return CoroutineScope(viewModelScope.coroutineContext + newJob)
    }

    private fun loadContent() {
        viewModelScope.launch {
            // Resetting to `Initial` before fetching lets observers tell a reload apart from the
            // previous result.
            uiState.emit(ContentResult.Initial)
            val result = fetchFenvaRen()
            uiState.emit(result)
        }
    }

    private suspend fun fetchFenvaRen(): ContentResult {
        return withContext(dispatcher.get().defaultDispatcher()) {
            // Only errors raised while building the flow land here. Once the flow is returned,
            // fetch errors are turned into Failed by the catch in createRequestFlow.
            runCatching {
                ContentResult.Success(createRequestFlow())
            }.getOrElse {
                handleError(it)
            }
        }
    }

    /**
     * Builds the `Failed` state by adapting the throwable for the detail screen and wrapping it in
     * an `Exception`.
     */
    private suspend fun handleError(throwable: Throwable): ContentResult.Failed {
        val errorItem: ErrorItem =
            ErrorAware.getInstance().adaptError(throwable, ErrorScreen.DetailScreen)!!
        return ContentResult.Failed(Exception(throwable), errorItem)
    }

    fun isDebugOverlayEnabled() = featureFlagReader.get().isFeatureEnabled(FeatureFlagKey.SHOW_DEBUG_OVERLAY)

    fun refresh() {
        loadContent()
    }

    // Restarts the connectivity listener; every emitted connection state reloads the content
    fun observeConnection() {
        viewModelScope.launch {
            // Waits for the previous collector to finish, so two connectivity collectors never run
            // at the same time.
            job.cancelAndJoin()
            job = launch {
                internetConnectionState.wrapAsFlow().collect {
                    loadContent()
                }
            }
        }
    }

}
