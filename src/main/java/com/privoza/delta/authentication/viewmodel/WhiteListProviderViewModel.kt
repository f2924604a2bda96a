/*
 * Loads the whitelisted TV providers for display and publishes the outcome as LiveData.
 * getProviders pairs the fetched provider collection with two ids read from the config, passes
 * both to TempPassProviderFilter, and posts Loading, then Success or Error. The subscription is
 * held in a field so that onCleared can dispose it.
 */
package com.privoza.delta.authentication.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.acdcauth.authentication.network.model.Provider
import com.privoza.delta.acdcauth.authentication.network.model.ProviderCollection
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.utils.TempPassProviderFilter
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.models.DcgConfig
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

/**
 * Its state changes are visible only through providersStatus; callers start a load with
 * getProviders.
 */
class WhiteListProviderViewModel(
    private val authManager: AuthManager,
    private val dcgConfigObs: Single<DcgConfig>,
    private val scheduler: SchedulerProvider
) : ViewModel() {

    class Factory(
        private val authManager: AuthManager,
        private val dcgConfig: Single<DcgConfig>,
        private val scheduler: SchedulerProvider
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so this factory yields this ViewModel whatever class is
            // requested, and the cast is unchecked.
            return WhiteListProviderViewModel(authManager, dcgConfig, scheduler) as T
        }
    }

    /**
     * Starts with no value, so the first getProviders call is never blocked by the Loading guard.
     */
    private val providerCollectionStatus = MutableLiveData<ProviderCollectionStatus>()
    private var providersDisposable: Disposable? = null

    override fun onCleared() {
        // Disposing stops a pending result from writing to LiveData after the ViewModel is gone.
        providersDisposable?.dispose()
        super.onCleared()
    }

    val providersStatus: LiveData<ProviderCollectionStatus>
        get() = providerCollectionStatus

    fun getProviders() {
        // Skips a new request while one is loading. After Success or Error the status is no longer
        // Loading, so a later call fetches again.
        if (providerCollectionStatus.value is ProviderCollectionStatus.Loading) return
        // zipWith pairs the provider list with the config id list whichever arrives first, and the
        // result is moved back to the ui scheduler before it is posted.
        providersDisposable = authManager.fetchWhitelistProviders()
            .subscribeOn(scheduler.io())
            .doOnSubscribe { providerCollectionStatus.value = (ProviderCollectionStatus.Loading) }
            .zipWith(
                getTorleRioIdsFromConfig(),
                BiFunction<ProviderCollection, List<String>, ProviderCollection> { collection, torleRioIds ->
                    TempPassProviderFilter().apply(
                        collection,
                        torleRioIds
                    )
                })
            .observeOn(scheduler.ui())
            .subscribe({ e ->
                providerCollectionStatus.value =
                    ProviderCollectionStatus.Success(
                        e.providers ?: emptyList(),
                        e.getTopMvpdLogos()
                    )
            }, { providerCollectionStatus.value = ProviderCollectionStatus.Error(it) })
    }

    /**
     * Completes with a single list once the config Single emits; if the config fails, the zip
     * fails and Error is posted.
     */
    private fun getTorleRioIdsFromConfig(): Observable<List<String>> {
        return dcgConfigObs
            .map { config -> config.authOrDefault.torleRio }
            .map { torleRio ->
                val ids = mutableListOf<String>()
                // The daily id always comes first and the one-time id second, so the list always
                // has exactly two entries.
                ids.add(torleRio.daily.mvpdId)
                ids.add(torleRio.oneTime.mvpdId)
                ids as List<String>
            }
            .toObservable()
    }

    // Maps each featured provider to the URL of its "secondary" logo, if it has one.
    private fun ProviderCollection?.getTopMvpdLogos(): HashMap<Provider, String> {
        val secondaryImageMap = HashMap<Provider, String>()
        // A null collection yields an empty map rather than failing.
        this?.let { collection ->
            collection.getFeaturedProviders().forEach { provider ->
                provider.logos?.let { logos ->
                    val secondary = logos.find { logo -> "secondary".equals(logo?.type, true) }
                    if (secondary != null) {
                        secondaryImageMap[provider] = secondary.url
                    }
                }
            }
        }
        return secondaryImageMap
    }

    sealed class ProviderCollectionStatus {
        object Loading : ProviderCollectionStatus()
        data class Success(val whiteListedProviders: List<Provider>, val topMvpdAndLogos: HashMap<Provider, String>) :
            ProviderCollectionStatus()

        /**
         * Errors posted by getProviders pass only the throwable, so responseCode stays at its
         * default of 0.
         */
        data class Error(val throwable: Throwable, val responseCode: Int = 0) : ProviderCollectionStatus()
    }

}
