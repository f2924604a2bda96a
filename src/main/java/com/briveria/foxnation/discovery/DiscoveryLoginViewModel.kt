/*
 * Decides what follows a discovery sign-in, based on the user's subscription status.
 * checkLoginState fetches that status inside launch. It then either loads the profile account or
 * publishes a LoginState for the activity to act on. The profile load is an Rx chain that works on
 * the io scheduler and delivers on the ui scheduler. It records a ProfileSignedIn status on
 * success and fires finishEvent, and its subscription stays in disposables until onCleared
 * disposes it.
 */
package com.briveria.foxnation.discovery

import account.SignInResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import com.privoza.delta.common.livedata.SingleLiveEvent
import login.DiscoveryLoginStatus
import login.DiscoveryLoginStatusInteractor
import profile.ProfileAccountInteractor
import com.privoza.delta.common.scheduler.SchedulerProvider
import subscription2.SubscriptionStatusProvider
import account.state.UserState
import com.privoza.delta.common.viewmodel.BaseViewModel

class DiscoveryLoginViewModel(
    private val userStateInteractor: SubscriptionStatusProvider,
    private val schedulerProvider: SchedulerProvider,
    private val discoveryLoginStatusInteractor: DiscoveryLoginStatusInteractor,
    private val profileAccountInteractor: ProfileAccountInteractor
) : BaseViewModel() {
    /**
     * Written only by checkLoginState and exposed read-only through loginState, so observers can
     * read states but cannot push them.
     */
    private val loginStateSource = MutableLiveData<LoginState>()
    val loginState: LiveData<LoginState>
        get() = loginStateSource
    private val disposables = CompositeDisposable()
    enum class LoginState {
        LOGGED_IN_USER, ANONYMOUS_USER
    }
    /**
     * One-shot signal, observed by the activity, that the flow is over; fired for every result
     * fetchProfileAccount emits, whether or not it is SignInResult.Success.
     */
    val finishEvent: SingleLiveEvent<Any> = SingleLiveEvent()

    // Loads the profile account for the registration code, then ends the flow
    private fun loadProfileAccount(loginCode: String) {
        // The second argument is passed as false. The subscription is added to disposables so
        // onCleared can stop it if the ViewModel is cleared before the fetch completes.
        profileAccountInteractor.fetchProfileAccount(loginCode, false)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onSuccess = { signInResult ->
                    // set the signInState
                    if (signInResult is SignInResult.Success) {
                        discoveryLoginStatusInteractor.loginState = DiscoveryLoginStatus.ProfileSignedIn(loginCode)
                    }
                    finishEvent.call()
                }
            ).addTo(disposables)
    }

    fun checkLoginState(regCode: String) {
        launch {
            val subscriptionStatus = userStateInteractor.fetchSubscriptionStatus()
            // Only a SubscribedUser with hasSubscription set skips the purchase screen. A
            // SubscribedUser without it becomes LOGGED_IN_USER, and any other UserState becomes
            // ANONYMOUS_USER.
            if (subscriptionStatus is UserState.SubscribedUser) {
                if (subscriptionStatus.hasSubscription) {
                    loadProfileAccount(regCode)
                } else {
                    loginStateSource.o(LoginState.LOGGED_IN_USER)
                }
            } else {
                loginStateSource.o(LoginState.ANONYMOUS_USER)
            }
        }
    }
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
    class Factory(
        private val userStateInteractor: SubscriptionStatusProvider,
        private val profileAccountInteractor: ProfileAccountInteractor,
        private val discoveryLoginStatusInteractor: DiscoveryLoginStatusInteractor,
        private val schedulerProvider: SchedulerProvider
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is not checked: a DiscoveryLoginViewModel built from the injected
         * dependencies is returned for any requested class, cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return DiscoveryLoginViewModel(
                userStateInteractor = userStateInteractor,
                schedulerProvider = schedulerProvider,
                discoveryLoginStatusInteractor = discoveryLoginStatusInteractor,
                profileAccountInteractor = profileAccountInteractor
            ) as T
        }
    }
}
