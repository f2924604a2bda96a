/*
 * Backs an account screen by loading help, CCPA, TV-provider and sign-in settings into LiveData
 * and by revealing a debug id after a quick run of clicks. Loads run only when the screen calls
 * the load methods, and their subscriptions are held in one composite until the ViewModel is
 * cleared. The debug-id stream has its own disposable, created on the first click and reset after
 * each result. The auth-state streams are exposed raw for the screen to subscribe to itself.
 */
package com.privoza.delta.account.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privoza.delta.acdcauth.state.AcdcTokenState
import com.privoza.delta.analytics.ccpa.CcpaConfiguration
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.livedata.SingleLiveEvent
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.ConfigurationAdapter
import com.privoza.delta.configuration.model.HelpConfiguration
import com.privoza.delta.configuration.models.Tve
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.network.ProfileManager
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class MyAccountViewModel(
        private val profileManagerId: Observable<ProfileManagerId>,
        private val localyticsInstallId: Single<String>,
        private val schedulerProvider: SchedulerProvider,
        configurationAdapter: ConfigurationAdapter<out Single<HelpConfiguration>>,
        private val profileRepository: ProfileRepository,
        authManager: AuthManager
) : ViewModel() {

    /**
     * Unchecked cast from the out-projected adapter, so the rest of the class can use it as a
     * plain Single producer.
     */
    private val configurationAdapter = configurationAdapter as ConfigurationAdapter<Single<HelpConfiguration>>
    private val debugIdClickRelay = PublishRelay.create<Unit>()
    private var debugIdDisposable: Disposable? = null
    val debugIdShowRequest = SingleLiveEvent<Status<String>>()
    private val disposables = CompositeDisposable()

    private val helpConfigurationDataStream: MutableLiveData<HelpConfiguration> = MutableLiveData()
    fun helpConfigurationData(): LiveData<HelpConfiguration> = helpConfigurationDataStream

    val anonymousProfileAfterUserSignedOut = SingleLiveEvent<Status<ProfileManager>>()

    private val tveEnabled: MutableLiveData<Boolean> = MutableLiveData()
    fun tveEnabled(): LiveData<Boolean> = tveEnabled

    private val isMvpdSsoSignIn: MutableLiveData<Boolean> = MutableLiveData()
    fun isMvpdSsoSignIn(): LiveData<Boolean> = isMvpdSsoSignIn

    private val ccpaConfigurationData: MutableLiveData<CcpaConfiguration> = MutableLiveData()
    fun ccpaConfiguration(): MutableLiveData<CcpaConfiguration> = ccpaConfigurationData

    /**
     * Emits only when the provider id differs from the previous one, so repeated auth states with
     * the same provider do not re-trigger the screen.
     */
    val onTvProviderUpdated: Observable<String> = authManager.getAuthState()
            .map { it.currentMvpdProviderId }
            .distinctUntilChanged()

    /**
     * Passes on only logout states flagged for display; other auth updates are dropped.
     */
    val onLogoutError: Observable<AcdcTokenState> = authManager.getAuthState()
            .map { it.logoutState }
            .filter { it.shouldDisplayError }

    fun loadHelpData() {
        disposables.add(
                configurationAdapter.loadConfiguration()
                        .observeOn(schedulerProvider.ui())
                        .subscribe({
                            // Both values come from the same configuration; a failed load leaves
                            // both LiveData values as they were.
                            helpConfigurationDataStream.value = it
                            ccpaConfigurationData.value = it.ccpaConfiguration
                        }, { })
        )
    }

    fun loadMvpdSsoSignIn() {
        disposables.add(
            profileRepository.isMvpdSsoSignIn()
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    isMvpdSsoSignIn.value = it
                }, { })
        )
    }

    fun loadTveFeatures(tve: Tve?, tveFeatureFlag: Boolean) {
        // Explicit TVE configuration wins over the feature flag; for example, a null tve with the
        // flag set to true yields true.
        tveEnabled.value = tve?.enabled ?: tveFeatureFlag
        // Sign-in status is loaded only after the TVE flag is set.
        loadMvpdSsoSignIn()
    }

    /*
        Clicks are buffered in groups of 5; a group whose first and last clicks are less than 3 seconds apart
        reveals the debug id (the profile id for logged-in users, otherwise the Localytics install id).
        After each result the subscription is reset, so a later group of clicks can reveal it again.
     */
    fun onDebugIdFieldClicked() {
        // Only one subscription exists at a time, so repeated clicks feed the same buffer instead
        // of each starting its own.
        if (debugIdDisposable == null) {
            // The subscription is created before the click is accepted, because a PublishRelay
            // drops values sent while nothing is subscribed, and the first click would otherwise
            // be lost.
            debugIdDisposable = debugIdClickRelay
                    .timestamp(schedulerProvider.computation())
                    .buffer(CLICKS_TO_EXPOSE_DEBUG_ID)
                    .filter { it.size == CLICKS_TO_EXPOSE_DEBUG_ID && it.last().time() - it.first().time() < MAX_TIME_BETWEEN_CLICKS_FOR_DEBUG_ID }
                    .flatMap {
                        profileManagerId
                                .subscribeOn(schedulerProvider.io())
                                .switchMapSingle {
                                    if (it.isLoggedInUser) {
                                        // A logged-in user with a null profile id throws here,
                                        // which reaches the error branch below.
                                        Single.just(it.profileId!!)
                                    } else {
                                        localyticsInstallId
                                    }
                                }
                    }
                    .observeOn(schedulerProvider.ui())
                    .subscribe({
                        debugIdShowRequest.value = Status.Success(it)
                        resetDebugIdRequestAndDisposable()
                    }, {
                        debugIdShowRequest.value = Status.Error(it)
                        resetDebugIdRequestAndDisposable()
                    })
        }

        debugIdClickRelay.accept(Unit)
    }

    private fun resetDebugIdRequestAndDisposable() {
        debugIdDisposable?.dispose()
        debugIdDisposable = null
        // Leaves the event empty after delivery, so a stale result is not held.
        debugIdShowRequest.value = null
    }

    override fun onCleared() {
        // The debug subscription is not in the composite, so it has to be disposed separately.
        resetDebugIdRequestAndDisposable()
        disposables.clear()
        super.onCleared()
    }
}
