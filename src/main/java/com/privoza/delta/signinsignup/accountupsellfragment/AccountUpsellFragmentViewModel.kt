/*
 * Routes Google and Facebook sign-in results into the shared SignInViewModel and publishes a
 * loading flag for the screen. Results from onActivityResult go one of two ways: request code 9001
 * is read through the Google interactor, and every other code is handed to the Facebook
 * CallbackManager, which calls the callback registered by setupFacebookLoginCallback. That
 * registration must happen before a Facebook result arrives, or the manager has no callback to
 * call. Cancellations on either path push Loading(false) through stateRelay, which feeds the
 * loading stream.
 */
package com.privoza.delta.signinsignup.accountupsellfragment

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.auth.SignInViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.googlesignin.GoogleSignInInteractor
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.signinsignup.setuppassword.SetupPasswordViewModel
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import javax.inject.Inject

import timber.log.Timber

class AccountUpsellFragmentViewModel(
    private val googleSignInInteractor: GoogleSignInInteractor,
    private val stringProvider: StringProvider,
    private val signInViewModel: SignInViewModel
) : ViewModel() {

    /**
     * A PublishRelay replays nothing, so a subscriber sees only states pushed after it subscribes,
     * and the relay never terminates.
     */
    private val stateRelay = PublishRelay.create<State>()
    /**
     * Success and Error states are dropped here, so only Loading values reach subscribers.
     */
    val loading: Observable<Boolean> = stateRelay
        .filter { it is State.Loading }
        .cast(State.Loading::class.java)
        .map { it.isLoading }

    /**
     * The same instance must both receive the activity results and be registered with
     * LoginManager, or Facebook results never reach the callback.
     */
    private var facebookCallbackManager = CallbackManager.Factory.create()

    /**
     * The requested modelClass is ignored, so every request builds this view model.
     */
    class Factory @Inject constructor(
        private val googleSignInInteractor: GoogleSignInInteractor,
        private val stringProvider: StringProvider,
        private val signInViewModel: SignInViewModel
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AccountUpsellFragmentViewModel(googleSignInInteractor, stringProvider, signInViewModel) as T
        }
    }

    /* ------------------------------------------------ Public ------------------------------------------------- */

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 9001 is the Google sign-in request; everything else goes to Facebook
        if (requestCode == 9001) {
            // Result codes other than OK and CANCELED are ignored, and the loading state is left
            // as it is.
            when (resultCode) {
                Activity.RESULT_OK -> {

                    // The account is set from the intent before its email and token are read.
                    // Sign-in is attempted only when both are non-null.
                    googleSignInInteractor.setSignedInAccountFromIntent(data)
                    val googleUserEmail = googleSignInInteractor.getGoogleUserEmail()
                    googleSignInInteractor.getGoogleUserToken()?.let { googleToken ->
                        googleUserEmail.let { email ->

                            if (email != null) {
                                signInViewModel.signInWithGoogleIfFound(email, googleToken)
                            }
                        }
                    }
                }
                // A cancelled Google picker clears the loading flag.
                Activity.RESULT_CANCELED -> {
                    toggleLoading(State.Loading(false))
                }
            }
        } else {
            // Facebook dispatches this result to the callback registered in
            // setupFacebookLoginCallback.
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun setupFacebookLoginCallback() {
        // The callback is registered on the LoginManager singleton, tied to this view model's
        // callback manager.
        LoginManager.getInstance().registerCallback(facebookCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                loginResult?.let {
                    signInViewModel.signInWithFacebook(it.accessToken)
                }
            }

            override fun onCancel() {
                // A cancelled Facebook login clears the loading flag, as on the Google path.
                toggleLoading(State.Loading(false))
            }

            override fun onError(exception: FacebookException) {
                Timber.e(exception)
                stringProvider.getString("onboarding_step_signInUnableToSignInErrorDialogTitleText", R.string.sign_in_login_unable_to_sign_in_error_title)
                stringProvider.getString("onboarding_step_signInUnableToSignInErrorDialogBodyText", R.string.sign_in_login_unable_to_sign_in_error_body)
            }
        })
    }

    /**
     * Any State can be pushed, but only Loading values change the loading stream.
     */
    fun toggleLoading(loadingState: State) {
        stateRelay.accept(loadingState)
    }

    /* --------------------------------------------- Internal Data  -------------------------------------------- */

    sealed class State {
        data class Loading(val isLoading: Boolean) : State()
        object Success : State()
        data class Error(
            val throwable: Throwable,
            val type: SetupPasswordViewModel.ErrorType
        ) : State()
    }
}
