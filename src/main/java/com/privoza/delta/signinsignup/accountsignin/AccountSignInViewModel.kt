/*
 * Drives the password step of sign-in. signIn pushes Loading into one shared state relay, logs in
 * with the email held by the activity view model, then pushes Success or Error. The view reads
 * loading and currentPasswordError, both filtered from that relay, and on success the activity
 * view model is told to navigate.
 */
package com.privoza.delta.signinsignup.accountsignin

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.signinsignup.ConsolidatedAccountEventHandler
import com.privoza.delta.signinsignup.SignInSignUpActivityViewModel
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import retrofit2.HttpException

import timber.log.Timber

/**
 * The view model for the sign in when an email was successfully used in the sign in sign up flow
 * but a password was still needed to sign in.
 */
class AccountSignInViewModel(
    private val signInSignUpActivityViewModel: SignInSignUpActivityViewModel,
    private val profileAccountInteractor: ProfileAccountInteractor,
    private val schedulers: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val eventHandler: ConsolidatedAccountEventHandler
) : ViewModel() {

    /**
     * Holds only the latest Status; as a BehaviorRelay it replays that value to each new
     * subscriber, so a resubscribing view sees the last Loading or Error again.
     */
    private val stateRelay: BehaviorRelay<Status<Boolean>> = BehaviorRelay.create()

    val currentPasswordError: Observable<String> = stateRelay
        .filter { it is Status.Error }
        .cast(Status.Error::class.java)
        .map { getSignInErrorString(it.error) }

    val loading: Observable<Status.Loading> = stateRelay
        .filter { it is Status.Loading }
        .cast(Status.Loading::class.java)

    private val compositeDisposable = CompositeDisposable()

    /**
     * Signs in with the current email and the password passed in.
     */
    fun signIn(password: String) {
        stateRelay.accept(Status.Loading)
        // Login runs on the io scheduler and results return on ui, so relay updates and navigation
        // happen there; the subscription is kept so onCleared can dispose it.
        compositeDisposable.add(
            profileAccountInteractor.loginWithEmail(signInSignUpActivityViewModel.currentEmail(), password)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ account ->
                    stateRelay.accept(Status.Success(true))
                    eventHandler.trackSignInCompleted()
                    signInSignUpActivityViewModel.navTo(SignInSignUpActivityViewModel.Screen.Finish)
                }, { e ->
                    Timber.e(e, "Sign in was not successful")
                    stateRelay.accept(Status.Error(e))
                })
        )
    }

    @VisibleForTesting
    fun getSignInErrorString(throwable: Throwable): String {
        // Only an HTTP 401 counts as a wrong password; for example, a 500 response or a network
        // IOException both get the generic registration error string.
        return if ((throwable is HttpException) && (throwable.code() == 401)) {
            stringProvider.getString(R.string.account_sign_in_password_error)
        } else {
            stringProvider.getString("signinProfileException_initRegistrationError")
        }
    }

    override fun onCleared() {
        // Disposing here stops a pending login from updating the relay or navigating after the
        // ViewModel is gone.
        compositeDisposable.clear()
        super.onCleared()
    }

    class Factory @Inject constructor(
        private val signInSignUpActivityViewModel: SignInSignUpActivityViewModel,
        private val profileAccountInteractor: ProfileAccountInteractor,
        private val schedulers: SchedulerProvider,
        private val stringProvider: StringProvider,
        private val eventHandler: ConsolidatedAccountEventHandler
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not checked; each call builds a new AccountSignInViewModel from the
            // injected dependencies and casts it to T.
            return AccountSignInViewModel(signInSignUpActivityViewModel, profileAccountInteractor, schedulers, stringProvider, eventHandler) as T
        }
    }
}
