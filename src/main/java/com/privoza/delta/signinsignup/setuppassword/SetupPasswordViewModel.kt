/*
 * Runs the password step of account creation by pushing Loading, Success and Error states into one
 * relay, which the screen reads through three filtered streams. signUp registers the e-mail and
 * password through the account interactor. On success it tracks the event and navigates to Finish;
 * on failure it maps a 409 response to EmailAlreadyExists and every other failure to GenericError.
 * The Google and Facebook handlers emit Loading(true) and hand off to the sign-in or sign-up view
 * model, and this class emits nothing further for them.
 */
package com.privoza.delta.signinsignup.setuppassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.auth.SignInViewModel
import com.privoza.delta.auth.SignUpViewModel
import com.privoza.delta.common.JsonParser
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.profile.login.ProfileLoginResponse
import com.privoza.delta.signinsignup.ConsolidatedAccountEventHandler
import com.privoza.delta.signinsignup.SignInSignUpActivityViewModel
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import retrofit2.HttpException

class SetupPasswordViewModel(
    private val profileAccountInteractor: ProfileAccountInteractor,
    private val signInSignUpActivityViewModel: SignInSignUpActivityViewModel,
    private val signInViewModel: SignInViewModel,
    private val signUpViewModel: SignUpViewModel,
    private val jsonParser: JsonParser,
    private val schedulers: SchedulerProvider,
    private val eventHandler: ConsolidatedAccountEventHandler,
    private val discoveryLoginStatusInteractor: DiscoveryLoginStatusInteractor

) : ViewModel() {

    sealed class ErrorType {
        object EmailAlreadyExists : ErrorType()
        object GenericError : ErrorType()
    }

    sealed class State {
        data class Loading(val isLoading: Boolean) : State()
        object Success : State()
        data class Error(val throwable: Throwable,val type:ErrorType) : State()
    }

    /**
     * A PublishRelay keeps no last value, so a state emitted before the screen subscribes is lost;
     * it also never terminates, so failures arrive as Error values and do not end the streams.
     */
    private val stateRelay: PublishRelay<State> = PublishRelay.create()

    /**
     * Each public stream filters the shared relay by subtype, so a subscriber sees only its own
     * kind of state, in the order it was emitted.
     */
    val onError: Observable<ErrorType> = stateRelay
        .filter { it is State.Error }
        .cast(State.Error::class.java)
        .map { it.type }
    val loading: Observable<Boolean> = stateRelay
        .filter { it is State.Loading }
        .cast(State.Loading::class.java)
        .map{ it.isLoading }

    val onSuccess: Observable<State.Success> = stateRelay
        .filter { it is State.Success }
        .cast(State.Success::class.java)

    /**
     * Returns the subscription so the caller can dispose it; once disposed, neither callback runs,
     * so Loading(false) is not emitted for that call.
     */
    fun signUp(email: String, password: String): Disposable {
        stateRelay.accept(State.Loading(true))
        return profileAccountInteractor.register(email, password, "", "")
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                eventHandler.trackSignUpCompleted()
                // Success is emitted before Loading(false) and before navigation, so success
                // subscribers react while the loading state is still on.
                stateRelay.accept(State.Success)
                stateRelay.accept(State.Loading(false))
                signInSignUpActivityViewModel.navTo(SignInSignUpActivityViewModel.Screen.Finish)
            }, { error ->
                if (error is HttpException) {
                    // If this returns null, the safe call yields a null status, which is not 409
                    // and so falls through to GenericError.
                    val response = ProfileLoginResponse.fromHttpException(error, jsonParser)
                    // HTTP 409 Conflict: an account with this e-mail already exists
                    if (response?.status() == 409) {
                        stateRelay.accept(State.Error(error,ErrorType.EmailAlreadyExists))
                    } else {
                        stateRelay.accept(State.Error(error,ErrorType.GenericError))
                    }
                }else{
                stateRelay.accept(State.Error(error,ErrorType.GenericError))
            }
                // Runs after either error branch, so error subscribers see the error before
                // loading turns off.
                stateRelay.accept(State.Loading(false))
            })
    }


    fun handleGoogleSignUp(email: String, token: String,password: String) {
        stateRelay.accept(State.Loading(true))
        signInViewModel.linkProfileWithGoogle(email,token,password)
    }
    fun handleFacebookSignUp(email: String, token: String, password: String, isSigningUp: Boolean) {
        stateRelay.accept(State.Loading(true))
        // When signing up, the token goes in as the third argument with null as the fourth;
        // otherwise the existing profile is linked to Facebook.
        if(isSigningUp) signUpViewModel.signUp(email, password, token, null)
        else signInViewModel.linkProfileWithFacebook(email,password,token)
    }

    fun getActivationCode(): String =
        discoveryLoginStatusInteractor.currentRegCode()

    class Factory @Inject constructor(
        private val profileAccountInteractor: ProfileAccountInteractor,
        private val signInSignUpActivityViewModel: SignInSignUpActivityViewModel,
        private val signInViewModel: SignInViewModel,
        private val signUpViewModel: SignUpViewModel,
        private val jsonParser: JsonParser,
        private val schedulers: SchedulerProvider,
        private val eventHandler: ConsolidatedAccountEventHandler,
        private val discoveryLoginStatusInteractor: DiscoveryLoginStatusInteractor

    ) : ViewModelProvider.NewInstanceFactory() {
        // modelClass is not consulted, and each call builds a new SetupPasswordViewModel from the
        // same injected dependencies.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SetupPasswordViewModel(
                profileAccountInteractor,
                signInSignUpActivityViewModel,
                signInViewModel,
                signUpViewModel,
                jsonParser,
                schedulers,
                eventHandler,
                discoveryLoginStatusInteractor
            ) as T
        }
    }

}
