/*
 * Decides how a reg-code login proceeds from the discovery screen. It checks the user's
 * subscription, then either logs in with the code or asks the view to start in-app purchase,
 * marked as logged-in or anonymous. A successful login publishes a signed-in state to the shared
 * discovery login interactor, and any result finishes the flow through a one-shot event. Rx
 * subscriptions live in a composite that is disposed when the view model is cleared. A nested
 * factory builds the view model from injected dependencies.
 */
package com.briveria.foxnation.discovery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor
import com.privoza.delta.common.discovery.DiscoveryLoginState
import com.privoza.delta.common.livedata.SingleLiveEvent
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.viewmodel.BaseViewModel
import com.privoza.delta.d2c.auth.UserStateInteractor
import com.privoza.delta.datamanager.repository.onboarding.model.UserState
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.profile.status.RegCodeLoginStatus

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import kotlinx.coroutines.launch

class FoxNationDiscoveryLoginViewModel(
    private val userStateInteractor: UserStateInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val discoveryLoginStatusInteractor: DiscoveryLoginStatusInteractor,
    private val profileAccountInteractor: ProfileAccountInteractor
) : BaseViewModel() {

    /**
     * Collects reg-code login subscriptions so that onCleared can dispose of them.
     */
    private val disposable = CompositeDisposable()

    /**
     * Carries no payload and is fired with call() after every login result, whether it succeeded
     * or not.
     */
    private val finishDiscoveryLoginEvent = SingleLiveEvent<Any>()
    fun onFinishDiscoveryLoginEvent(): LiveData<Any> = finishDiscoveryLoginEvent

    /**
     * Plain MutableLiveData keeps the last status, so an observer that subscribes later receives
     * it again.
     */
    private val launchIapEvent = MutableLiveData<IapFlowUserStatus>()
    fun onLaunchIapEvent(): LiveData<IapFlowUserStatus> = launchIapEvent


    enum class IapFlowUserStatus { LOGGED_IN_USER, ANONYMOUS_USER }

    fun attemptRegCodeLogin(regCode: String) {
        launch {
            // Only a FoxUser with a subscription goes on to the code login. A FoxUser without one
            // gets LOGGED_IN_USER, and any other state gets ANONYMOUS_USER.
            when(val userState = userStateInteractor.checkUserSubscription()) {
                is UserState.FoxUser -> if (userState.hasSubscription) {
                    regCodeLogin(regCode)
                } else {
                    launchIapEvent.value = IapFlowUserStatus.LOGGED_IN_USER
                }
                else -> launchIapEvent.value = IapFlowUserStatus.ANONYMOUS_USER
            }
        }
    }

    private fun regCodeLogin(regCode: String) {
        // The login runs on the io scheduler, and its result is handled on the ui scheduler, where
        // the LiveData event is set.
        profileAccountInteractor.loginRegCode(regCode, false)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy { regCodeLoginStatus ->
                if (regCodeLoginStatus is RegCodeLoginStatus.Success) {
                    // Only a Success status publishes the signed-in state with the code used.
                    discoveryLoginStatusInteractor.publishNewState(DiscoveryLoginState.ProfileSignedIn(regCode))
                }
                finishDiscoveryLoginEvent.call()
            }
            .addTo(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops a pending login from calling back after the view model is gone.
        disposable.dispose()
    }

    class Factory @Inject constructor(
        private val userStateInteractor: UserStateInteractor,
        private val profileAccountInteractor: ProfileAccountInteractor,
        private val discoveryLoginStatusInteractor: DiscoveryLoginStatusInteractor,
        private val schedulerProvider: SchedulerProvider
    ) : ViewModelProvider.Factory {

        /**
         * This ignores modelClass and always returns this view model. The arguments are passed in
         * the constructor's order, not the order in which the factory declares them.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = FoxNationDiscoveryLoginViewModel(userStateInteractor, schedulerProvider, discoveryLoginStatusInteractor, profileAccountInteractor) as T
    }
}
