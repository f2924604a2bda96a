package app.auth5

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.disposables.Disposable
import app.playability.TorleRioFilter
import app.provider4.Provider
import app.provider4.ProviderCollection
import app.reactive.Observable
import app.reactive.Single
import app.resources13.AuthManager
import com.privoza.delta.configuration.models.DcgConfig

class TorleRioViewModel(
    private val authManager: AuthManager,
    private val dcgConfigObs: Single<DcgConfig>,
    private val scheduler: SchedulerProvider
) : ViewModel() {

    sealed class TorleRioState {
        object Loading : TorleRioState()
        data class Success(
            val whiteListedProviders: List<Provider>,
            val topMvpdAndLogos: HashMap<Provider, String>
        ) : TorleRioState()
        data class Error(val throwable: Throwable, val responseCode: Int = 0) : TorleRioState()
    }

    private val state = MutableLiveData<TorleRioState>()
    private var subscription: Disposable? = null

    fun getState(): LiveData<TorleRioState> = state

    /**
     * Emits the daily and one-time preview pass MVPD ids, in that order, from the config or its
     * default auth section.
     */
    private fun createTorleRioObservable(): Observable<List<String>> {
        return dcgConfigObs
            .map { dcgConfig -> dcgConfig.getAuthOrDefault().getTorleRio() }
            .map<List<String>> { torleRio ->
                ArrayList<String>().apply {
                    add(torleRio.getDaily().getMvpdId())
                    add(torleRio.getOneTime().getMvpdId())
                }
            }
            .toObservable()
    }

    fun loadProviders() {
        // Skips a new request only while Loading is the current value. After Success or Error, the
        // call subscribes again.
        if (state.value is TorleRioState.Loading) return // already loading

        subscription = authManager.getLoginResult()
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .doOnSubscribe { state.value = TorleRioState.Loading }
            .withLatestFrom(createTorleRioObservable()) { providerCollection: ProviderCollection, torleRioIds: List<String> ->
                TorleRioFilter().filterPreviewPasses(providerCollection, torleRioIds)
            }
            .subscribe(
                { filtered ->
                    state.value = TorleRioState.Success(
                        filtered.getProviders() ?: emptyList(),
                        findTopMvpdLogos(filtered)
                    )
                },
                { state.value = TorleRioState.Error(it) }
            )
    }

    override fun onCleared() {
        subscription?.dispose()
        super.onCleared()
    }

    // Maps each verified provider to the URL of its "secondary" logo
    private fun findTopMvpdLogos(collection: ProviderCollection?): HashMap<Provider, String> {
        val map = HashMap<Provider, String>()
        collection?.getVerifiedProviders()?.forEach { provider ->
            provider.getLogos()?.find { 
                "secondary".equals(it?.getType(), ignoreCase = true) 
            }?.let {
                map[provider] = it.url
            }
        }
        return map
    }

    class Factory(
        private val authManager: AuthManager,
        private val dcgConfig: Single<DcgConfig>,
        private val scheduler: SchedulerProvider
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * The cast is unchecked. Whatever class is requested, this always returns a
         * TorleRioViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return TorleRioViewModel(
                authManager,
                dcgConfig,
                scheduler
            ) as T
        }
    }
}
