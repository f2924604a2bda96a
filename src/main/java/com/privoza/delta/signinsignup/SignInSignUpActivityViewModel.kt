/*
 * Holds the state of a sign-in/sign-up activity and decides which screen it shows. Relays keep the
 * current screen, an edit-email flag, the email-status result and the reset-password result. The
 * UI subscribes to the read-only observables and calls the methods here to move between screens.
 * continueWithEmail checks the account's status and routes to SignIn or SetupPassword, while the
 * Facebook and Google entries go straight to SetupThirdPartyPassword. Factory restores the screen
 * and email from the saved Bundle, and onSaveInstanceState writes them back under the same keys.
 */
package com.privoza.delta.signinsignup

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.discovery.DiscoveryLoginState
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor
import com.privoza.delta.common.inject.SavedInstanceState
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.datamanager.ResetPasswordState
import com.privoza.delta.profile.ProfileAccountInteractor
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import kotlinx.android.parcel.Parcelize

/**
 * Bundle keys shared by onSaveInstanceState and Factory.create; both sides must use the same
 * strings for state to survive recreation.
 */
private const val KEY_SCREEN = "SignInSignUpActivityViewModel.KEY_SCREEN"
private const val KEY_EMAIL = "SignInSignUpActivityViewModel.KEY_EMAIL"

class SignInSignUpActivityViewModel(
    private val profileAccountInteractor: ProfileAccountInteractor,
    discoveryLoginStatusInteractor: DiscoveryLoginStatusInteractor,
    private val schedulers: SchedulerProvider,
    private val d2CScreenRepository: D2CScreenRepository,
    private val stringProvider: StringProvider,
    initialScreen: Screen,
    currentEmail: String
) : ViewModel() {

    /**
     * Mutable copy of the constructor argument, replaced by each continue method and by
     * setThirdPartyEmail, and read by resetPassword and onSaveInstanceState.
     */
    private var currentEmail: String = currentEmail

    /**
     * Seeded with initialScreen so its value is never null when onSaveInstanceState reads it, and
     * late subscribers get the current screen at once.
     */
    private val currentScreenRelay: BehaviorRelay<Screen> = BehaviorRelay.createDefault(initialScreen)
    /**
     * Replays the latest flag to new subscribers; postEditEmailClicked sets it and
     * resetEditEmailClicked clears it.
     */
    private val editEmailClickedRelay: Relay<Boolean> = BehaviorRelay.createDefault(false)
    /**
     * Publish relays don't replay, so a subscriber that attaches after an emission misses that
     * Loading, Success or Error event.
     */
    private val emailStatusRelay: Relay<Status<Boolean>> = PublishRelay.create()
    private val resetPasswordRelay: Relay<ResetPasswordState> = PublishRelay.create()
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Calling navTo twice with an equal screen emits only once; SetupThirdPartyPassword is a data
     * class, so equal fields also count as the same screen.
     */
    val currentScreen: Observable<Screen>
        get() = currentScreenRelay.distinctUntilChanged()

    val editEmailClicked: Observable<Boolean>
        get() = editEmailClickedRelay

    val emailStatusState: Observable<Status<Boolean>>
        get() = emailStatusRelay

    internal val resetPasswordState: Observable<ResetPasswordState>
        get() = resetPasswordRelay

    // The upsell is only shown while the discovery login is idle
    val shouldShowBenefitsUpsell: Observable<Boolean> =
        discoveryLoginStatusInteractor.discoveryLoginState
            .map { it == DiscoveryLoginState.Idle }
            .distinctUntilChanged()

    fun currentEmail(): String = currentEmail

    fun navTo(screen: Screen) {
        currentScreenRelay.accept(screen)
    }

    /**
     * The email is stored before the lookup, so it is saved even if the request fails. Loading is
     * emitted first, then Success or Error on the UI scheduler.
     */
    fun continueWithEmail(email: String) {
        currentEmail = email
        emailStatusRelay.accept(Status.Loading)
        compositeDisposable.add(
            profileAccountInteractor
                .getEmailStatus(currentEmail)
                .observeOn(schedulers.ui())
                .subscribe(
                    {
                        emailStatusRelay.accept(Status.Success(it))
                        // A status of true routes to SignIn and false routes to SetupPassword,
                        // after Success has already been emitted.
                        navTo(if (it) Screen.SignIn else Screen.SetupPassword)
                    },
                    {
                        emailStatusRelay.accept(Status.Error(it))
                    }
                )
        )
    }

    /**
     * Passes isSigningUp but leaves accountType at its default, while continueWithGoogle sets
     * accountType and leaves isSigningUp at its default.
     */
    fun continueWithFacebook(email: String, token: String, isSigningUp: Boolean) {
        currentEmail = email
        navTo(Screen.SetupThirdPartyPassword(email, token, isSigningUp = isSigningUp))
    }

    fun continueWithGoogle(email: String, token: String) {
        currentEmail = email
        navTo(Screen.SetupThirdPartyPassword(email, token, GOOGLE_ACCOUNT_TYPE))
    }

    fun setThirdPartyEmail(email: String) {
        currentEmail = email
    }

    fun postEditEmailClicked() {
        editEmailClickedRelay.accept(true)
    }

    fun resetEditEmailClicked() {
        editEmailClickedRelay.accept(false)
    }

    /**
     * Resets the password for whatever email is current at call time. On failure it reports a
     * generic string from stringProvider, not the throwable.
     */
    fun resetPassword() {
        resetPasswordRelay.accept(ResetPasswordState.Loading)
        compositeDisposable.add(
                d2CScreenRepository.resetPassword(currentEmail).subscribeOn(schedulers.io()).observeOn(schedulers.ui())
                        .subscribe(
                                {
                                    resetPasswordRelay.accept(ResetPasswordState.Success)
                                },
                                {
                                    val errorMessage = stringProvider.getString("msg_error_generic")
                                    resetPasswordRelay.accept(ResetPasswordState.Error(errorMessage))
                                }
                        )
        )
    }

    class Factory @Inject constructor(
        private val profileAccountInteractor: ProfileAccountInteractor,
        private val discoveryLoginStatusInteractor: DiscoveryLoginStatusInteractor,
        private val schedulers: SchedulerProvider,
        private val d2CScreenRepository: D2CScreenRepository,
        private val stringProvider: StringProvider,
        @SavedInstanceState private val savedInstanceState: Bundle
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * modelClass is not consulted: this ViewModel is built for any requested class and cast
         * unchecked to T.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // On a first launch the Bundle has neither key, so the screen falls back to Upsell and
            // the email to an empty string.
            return SignInSignUpActivityViewModel(
                profileAccountInteractor,
                discoveryLoginStatusInteractor,
                schedulers,
                d2CScreenRepository,
                stringProvider,
                savedInstanceState.getParcelable<Screen>(KEY_SCREEN) ?: Screen.Upsell,
                savedInstanceState.getString(KEY_EMAIL, "")
            ) as T
        }
    }

    /**
     * Disposing stops pending status and reset-password subscriptions so they no longer push into
     * the relays after the ViewModel is cleared.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(KEY_SCREEN, currentScreenRelay.value)
        outState.putString(KEY_EMAIL, currentEmail)
    }

    /**
     * Parcelable so the current screen can be stored in the Bundle under KEY_SCREEN.
     */
    sealed class Screen: Parcelable {
        @Parcelize
        object Upsell: Screen()

        @Parcelize
        object SignIn: Screen()

        @Parcelize
        object SetupPassword: Screen()

        @Parcelize
        object ForgotPassword: Screen()

        /**
         * Carries the third-party email and token; the nullable defaults tell the Facebook and
         * Google callers apart.
         */
        @Parcelize
        data class SetupThirdPartyPassword(
            val email: String,
            val token: String,
            val accountType: String? = "",
            val isSigningUp: Boolean? = false
        ): Screen()

        @Parcelize
        object Finish: Screen()
    }

    companion object {
        /**
         * Passed as accountType by continueWithGoogle.
         */
        const val GOOGLE_ACCOUNT_TYPE = "GOOGLE"
    }
}
