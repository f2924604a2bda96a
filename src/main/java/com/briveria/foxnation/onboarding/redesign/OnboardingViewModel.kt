/*
 * Routes a user through onboarding based on their subscription or entitlement state, publishing
 * each outcome as a SingleLiveEvent that the UI observes. The base class calls onOnboardingReady,
 * which runs loadUserState. That method subscribes to the status stream on the UI scheduler,
 * stores each emitted state, and branches by its subtype: it loads onboarding screens, raises a
 * navigation event, or checks store purchases in a coroutine. signInWithMvpd and startIapFlow add
 * further Rx chains, and every Rx subscription is added to the inherited disposables. The nested
 * factory builds the view model from the same dependencies.
 */
package com.briveria.foxnation.onboarding.redesign

import acdc.AdobeUserMetaData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ApiException
import app.account.AuthService
import app.content2.LoginState
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.onboarding.ui.ProviderService2
import app.onboarding2.BaseOnboardingViewModel
import app.onboarding2.OnboardingRepository
import app.reporting.CompositeCtaReporter
import com.privoza.delta.common.model.AppData
import account.state.UserState
import iap.IapInteractor
import kotlinx.coroutines.launch
import login2.DiscoveryLoginViewModel as LoginStatusInteractor
import com.privoza.delta.common.livedata.SingleLiveEvent
import logging.Logger
import subscription2.SubscriptionStatusProvider
import telemetry.PageLoadTimer
import retrofit2.HttpException

class OnboardingViewModel(
    private val userStateInteractor: SubscriptionStatusProvider,
    onboardingRepository: OnboardingRepository,
    profileRepository: AuthService,
    discoveryLoginStatusInteractor: LoginStatusInteractor,
    private val IapInteractor: IapInteractor,
    private val mvpdSignInRepository: ProviderService2,
    schedulers: SchedulerProvider,
    private val marketingMetricsFacade: CompositeCtaReporter,
    telemetryStartUpTimeTracker: PageLoadTimer
) : BaseOnboardingViewModel(
    onboardingRepository,
    profileRepository,
    discoveryLoginStatusInteractor,
    schedulers,
    telemetryStartUpTimeTracker
) {

    /**
     * Each private event is written only inside this class, and callers see it through a read-only
     * LiveData getter.
     */
    private val _mvpdSignInResult = SingleLiveEvent<LoginState>()
    val mvpdSignInResult: LiveData<LoginState> get() = _mvpdSignInResult
    private val _errorState = SingleLiveEvent<ScreenError>()
    val errorState: LiveData<ScreenError> get() = _errorState
    private val _loginRequired = SingleLiveEvent<Boolean>()
    val loginRequired: LiveData<Boolean> get() = _loginRequired
    private val _entitledNavigation = SingleLiveEvent<Unit>()
    val entitledNavigation: LiveData<Unit> get() = _entitledNavigation
    private val _fallbackNavigation = SingleLiveEvent<Unit>()
    val fallbackNavigation: LiveData<Unit> get() = _fallbackNavigation
    private val _mvpdNavigation = SingleLiveEvent<Unit>()
    val mvpdNavigation: LiveData<Unit> get() = _mvpdNavigation

    /**
     * Holds the last state stored by loadUserState or fetchUserState; it stays null until one of
     * them delivers a state.
     */
    private var userState: UserState? = null

    /**
     * Raised for logged-out users, when the purchase lookup fails, and when no purchase has an
     * active subscription.
     */
    private val noSubscriptionNavigation = SingleLiveEvent<Unit>()

    /**
     * Maps a failure to a numeric code: an ApiException gives its errorCode, an HttpException
     * gives its HTTP status (a 404 response yields 404), and any other Throwable yields 0.
     */
    private fun extractErrorCode(error: Throwable): Int {
        return when (error) {
            is ApiException -> {
                error.errorCode
            }
            is HttpException ->  {
                error.code()
            }
            else -> {
                0
            }
        }
    }

    /**
     * Handles the Entitlement2 state. An entitled user who is offline raises entitledNavigation
     * and also loads the onboarding screens, whereas the SubscribedUser branch in loadUserState
     * does only one of the two. A user who is not entitled goes to MVPD navigation when offline
     * and to the IAP flow when online.
     */
    private fun applyUserState(userState: UserState.Entitlement2) {
        Logger.tag("authMvpd").log("User state for fox entitled $userState")
        if (userState.isEntitled) {
            if (userState.isOffline) {
                _entitledNavigation.call()
            }

            loadOnboardingScreens()
        } else {
            if (userState.isOffline) {
                _mvpdNavigation.call()
            } else {
                startIapFlow()
            }
        }
    }

    /**
     * refresh is passed straight to observeActiveStatus, so every emission of the stream, not only
     * the first, is routed again through the branches below.
     */
    fun loadUserState(refresh: Boolean = true) {
        val subscription = userStateInteractor.observeActiveStatus(refresh)
            .observeOn(schedulers.ui())
            .subscribe(
                { userState ->
                    this.userState = userState

                    when (userState) {
                        is UserState.LoggedOut -> {
                            noSubscriptionNavigation.call()
                        }
                        is UserState.SubscribedUser -> {
                            if (userState.hasSubscription) {
                                if (userState.isOffline) {
                                    _entitledNavigation.call()
                                } else {
                                    loadOnboardingScreens()
                                }
                            } else if (userState.isOffline) {
                                _mvpdNavigation.call()
                            } else {
                                // The purchase check is a suspend call, so it runs in a coroutine,
                                // and its result arrives after this subscriber has returned.
                                launch {
                                    checkSubscriptions()
                                }
                            }
                        }
                        is UserState.Entitlement2 -> {
                            applyUserState(userState)
                        }
                    }
                },
                { error ->
                    _errorState.value = ScreenError("A011-1", errorCode = extractErrorCode(error))
                }
            )

        // Adding the subscription to the inherited disposables ties its lifetime to that container
        // instead of leaving it unreferenced.
        disposables.add(subscription)
    }

    /**
     * A single suspend fetch, unlike the stream in loadUserState. A SubscribedUser with a
     * subscription loads the screens, and one without sets loginRequired to true. Any other state
     * raises fallbackNavigation.
     */
    fun fetchUserState() {
        launch {
            userState = userStateInteractor.fetchSubscriptionStatus()
            userState.let { state ->
                if (state is UserState.SubscribedUser) {
                    if (state.hasSubscription) {
                        loadOnboardingScreens()
                    } else {
                        _loginRequired.value = true
                    }
                    // Leaving the let block here is what stops a SubscribedUser from also reaching
                    // fallbackNavigation.
                    return@let
                }

                _fallbackNavigation.call()
            }
        }
    }

    fun signInWithMvpd(userMetaData: AdobeUserMetaData) {
        // Client creation runs on the io scheduler, and the result is delivered on the UI
        // scheduler before it is written to LiveData.
        val subscription = mvpdSignInRepository.createClient(userMetaData).subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                { result ->
                    _mvpdSignInResult.value = result
                },
                { error ->
                    _mvpdSignInResult.value = LoginState.GenericError(error, error.localizedMessage ?: "")
                    // After a failure, GenericError is posted first, with an empty message when
                    // localizedMessage is null, and then the IAP flow starts.
                    startIapFlow()
                }
            )

        disposables.add(subscription)
    }

    fun startIapFlow() {
        // The subscription passes no callbacks, so its result is not observed here. Only the
        // disposable is kept.
        val subscription = onboardingRepository.startIapFlow()
            .observeOn(schedulers.ui())
            .subscribe()

        disposables.add(subscription)
    }

    /**
     * Passes refresh=true explicitly, which is the same as loadUserState's default.
     */
    override fun onOnboardingReady() {
        loadUserState(true)
    }

    // Users without a subscription but with an active purchase get the A012 error screen
    private suspend fun checkSubscriptions() {
        // A Failure logs the exception, raises noSubscriptionNavigation and returns early, so the
        // purchase list is read only on Success.
        val subs = when (val r = IapInteractor.fetchPurchases()) {
            is AppData.Failure -> {
                Logger.error(r.exception, "Error getting subscriptions")
                noSubscriptionNavigation.call()
                return
            }
            is AppData.Success -> {
                r.response
            }
        }
        // The first purchase with activeSubscription set produces ScreenError("A012", 0). An empty
        // list, or a list with no active purchase, raises noSubscriptionNavigation instead.
        subs.firstOrNull { it.activeSubscription }?.let {
            _errorState.value = ScreenError("A012", 0)
        } ?: let {
            noSubscriptionNavigation.call()
        }
    }

    /**
     * The factory takes its dependencies in a different order from the view model's constructor,
     * and create reorders them when it passes them on.
     */
    class OnboardingViewModelFactory(
        private val userStateInteractor: SubscriptionStatusProvider,
        private val onboardingRepository: OnboardingRepository,
        private val profileRepository: AuthService,
        private val IapInteractor: IapInteractor,
        private val mvpdSignInRepository: ProviderService2,
        private val discoveryLoginStatusInteractor: LoginStatusInteractor,
        private val schedulers: SchedulerProvider,
        private val marketingMetricsFacade: CompositeCtaReporter,
        private val telemetryStartUpTimeTracker: PageLoadTimer,
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * create returns an OnboardingViewModel whatever modelClass is requested, so the cast to T
         * is unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return OnboardingViewModel(
                userStateInteractor,
                onboardingRepository,
                profileRepository,
                discoveryLoginStatusInteractor,
                IapInteractor,
                mvpdSignInRepository,
                schedulers,
                marketingMetricsFacade,
                telemetryStartUpTimeTracker
            ) as T
        }
    }

    /**
     * Pairs a string code with a numeric error code, for example "A011-1" with the value returned
     * by extractErrorCode.
     */
    class ScreenError(val DalreRo: String, val errorCode: Int)
}
