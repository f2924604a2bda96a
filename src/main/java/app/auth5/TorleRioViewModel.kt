/*
 * Loads the providers for a login screen and exposes them as LiveData. loadProviders pairs each
 * login result from the auth manager with two MVPD IDs read from the configuration, filters the
 * providers through TorleRioFilter, and publishes Loading, then Success or Error. Results are
 * observed on the UI scheduler, and onCleared disposes the one stored subscription.
 */
package app.auth5

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import io.reactivex.disposables.Disposable
import app.playability.TorleRioFilter
import com.privoza.delta.acdcauth.authentication.network.model.Provider
import com.privoza.delta.acdcauth.authentication.network.model.ProviderCollection
import io.reactivex.Observable
import io.reactivex.Single
import app.resources13.AuthManager
import com.privoza.delta.configuration.models.DcgConfig

class TorleRioViewModel(
    private val authManager: AuthManager,
    private val dcgConfigObs: Single<DcgConfig>,
    private val scheduler: SchedulerProvider
) : ViewModel() {

    /**
     * Each new state replaces the previous one. Error's responseCode defaults to 0 when only a
     * throwable is known, as in loadProviders.
     */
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
     * Emits one two-element list, daily ID first and one-time ID second, taken from the config's
     * auth section or its default.
     */
    private fun createTorleRioObservable(): Observable<List<String>> {
        return dcgConfigObs
            .map { dcgConfig -> dcgConfig.getAuthOrDefault().getTorleRio() }
            .map<List<String>> { torleRio ->
                ArrayList<String>().apply {
                    add(torleRio.daily.mvpdId)
                    add(torleRio.oneTime.mvpdId)
                }
            }
            .toObservable()
    }

    fun loadProviders() {
        // Only a load in progress blocks the call. After Success or Error, a new call starts a
        // fresh subscription and overwrites the stored Disposable.
        if (state.value is TorleRioState.Loading) return // already loading

        // withLatestFrom drops any login result that arrives before the config list has emitted. A
        // null providers list in the filtered result becomes an empty list.
        subscription = authManager.getLoginResult()
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .doOnSubscribe { state.value = TorleRioState.Loading }
            .withLatestFrom(createTorleRioObservable()) { providerCollection: ProviderCollection, torleRioIds: List<String> ->
                TorleRioFilter().apply(providerCollection, torleRioIds)
            }
            .subscribe(
                { filtered ->
                    state.value = TorleRioState.Success(
                        filtered.providers ?: emptyList(),
                        findTopMvpdLogos(filtered)
                    )
                },
                { state.value = TorleRioState.Error(it) }
            )
    }

    override fun onCleared() {
        // Stops callbacks from writing state after the ViewModel is cleared.
        subscription?.dispose()
        super.onCleared()
    }

    // Maps each verified provider to the URL of its "secondary" logo
    private fun findTopMvpdLogos(collection: ProviderCollection?): HashMap<Provider, String> {
        val map = HashMap<Provider, String>()
        // find keeps the first matching logo, e.g. logos typed "primary" and "SECONDARY" map the
        // provider to the second one's URL. Providers without a match or with null logos are
        // skipped, and a null collection yields an empty map.
        collection?.getFeaturedProviders()?.forEach { provider ->
            provider.logos?.find { 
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
