/*
 * Drives a TV-provider sign-in screen through two LiveData streams: a display token read from the
 * stored logout state, and login progress. signIn posts Idle, runs the repository's client call on
 * the io scheduler and posts its result, or a GenericError followed by refreshProfile on failure.
 * retrySignIn repeats signIn only after the request call succeeds. All subscriptions share one
 * CompositeDisposable.
 */
package app.welcome

import acdc.AdobeUserMetaData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AuthService
import app.content2.LoginState
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.onboarding.ui.ProviderService2
import io.reactivex.disposables.CompositeDisposable
import logging.Logger2

class MvpdSignInViewModel(
    private val schedulerProvider: SchedulerProvider,
    private val mvpdSignInRepository: ProviderService2,
    private val profileRepository: AuthService
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val loginStateLiveData by lazy { MutableLiveData<LoginState>() }
    private val tokenLiveData: MutableLiveData<String> = MutableLiveData()

    fun fetchToken() {
        disposables.add(
            profileRepository.getLogoutState()
                .subscribeOn(schedulerProvider.computation())
                .subscribe({ logoutState ->
                    tokenLiveData.postValue(logoutState?.providerName?.takeIf { it.isNotEmpty() } ?: logoutState?.adobePassId ?: "")
                }, { Logger2.error(it) })
        )
    }

    fun signIn(adobeUserMetaData: AdobeUserMetaData) {
        // This uses value, not postValue, so signIn must be called on the main thread. Results
        // arrive on the computation scheduler and are posted.
        loginStateLiveData.value = LoginState.Idle
        val signInObservable = mvpdSignInRepository.createClient(adobeUserMetaData)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.computation())
        disposables.add(
            signInObservable.subscribe(
                { loginStateLiveData.postValue(it) },
                {
                    Logger2.error(it)
                    loginStateLiveData.postValue(LoginState.GenericError(it, it.localizedMessage.orEmpty()))
                    refreshProfile()
                }
            )
        )
    }

    fun getLoginStateLiveData(): LiveData<LoginState> = loginStateLiveData

    fun getTokenLiveData(): LiveData<String> = tokenLiveData

    fun retrySignIn(adobeUserMetaData: AdobeUserMetaData) {
        val preconditionSignInObservable = mvpdSignInRepository.createRequest(adobeUserMetaData)

        disposables.add(
            preconditionSignInObservable.subscribe({
                signIn(adobeUserMetaData)
            }, { Logger2.error(it) })
        )
    }

    fun refreshProfile() {
        // clear disposes every pending subscription, including this sign-in and any token fetch,
        // but keeps the container usable for the logout added next.
        disposables.clear()
        disposables.add(
            profileRepository.logout()
                .observeOn(schedulerProvider.computation())
                .subscribe()
        )
    }

    override fun onCleared() {
        // Disposing here stops late results from posting to the LiveData after the ViewModel is
        // cleared.
        disposables.clear()
        super.onCleared()
    }
}
