/*
 * Turns screen requests from the sign-in/sign-up view model into fragment swaps inside one
 * container of the hosting activity, and records analytics for each screen shown. On apply, it
 * first routes success and third-party link events from the sign-in and sign-up view models back
 * into the activity view model. It then subscribes to that view model's current screen stream.
 * Each emitted screen is checked against the fragment already in the container, so only a real
 * change builds a new fragment, commits a transaction and fires tracking calls. The Finish screen
 * ends the activity.
 */
package com.privoza.delta.signinsignup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.auth.SignInViewModel
import com.privoza.delta.auth.SignUpViewModel
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.util.safeLet
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.eventhandler.OnboardingProfileScreenEventHandler
import com.privoza.delta.inject.appComponent
import com.privoza.delta.signinsignup.accountsignin.AccountSignInComponent
import com.privoza.delta.signinsignup.accountsignin.AccountSignInFragment
import com.privoza.delta.signinsignup.accountupsellfragment.AccountUpsellFragment
import com.privoza.delta.signinsignup.accountupsellfragment.AccountUpsellFragmentComponent
import com.privoza.delta.signinsignup.forgotpassword.ConsolidatedForgotPasswordComponent
import com.privoza.delta.signinsignup.forgotpassword.ConsolidatedForgotPasswordFragment
import com.privoza.delta.signinsignup.setuppassword.SetupPasswordFragment
import com.privoza.delta.signinsignup.setuppassword.SetupPasswordFragmentComponent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlin.collections.emptyMap

/**
 * Implements Policy: a caller starts the wiring with apply and stops it with the returned
 * Disposable. The component builders are kept so that each navigation builds a new fragment rather
 * than reusing one.
 */
class SignInSignUpActivityViewDelegate @Inject constructor(
    private val activity: AppCompatActivity,
    internal val signInSignUpActivityViewModel: SignInSignUpActivityViewModel,
    private val accountUpsellFragmentBuilder: AccountUpsellFragmentComponent.Builder,
    private val setupPasswordFragmentBuilder: SetupPasswordFragmentComponent.Builder,
    private val accountSignInFragmentBuilder: AccountSignInComponent.Builder,
    private val forgotPasswordFragmentBuilder: ConsolidatedForgotPasswordComponent.Builder,
    private val consolidatedAccountEventHandler: ConsolidatedAccountEventHandler,
    val component: SignInSignUpActivityComponent,
    val onboardingProfileScreenEventHandler: OnboardingProfileScreenEventHandler,
    private val signInViewModel: SignInViewModel,
    private val signUpViewModel: SignUpViewModel
) : Policy {

    private fun fragmentTransaction(transactionSetup: FragmentTransaction.() -> Unit) {
        activity.supportFragmentManager.beginTransaction().apply {
            transactionSetup()
        }
    }

    /**
     * The LiveData observers are bound to the activity lifecycle and are dropped when it is
     * destroyed. The screen subscription lives only in the returned Disposable, so calling apply
     * twice would register every handler twice.
     */
    override fun apply(): Disposable {
        signUpViewModel.onSuccessfullySignedUpEvent.observe(activity, Observer {
            // Successful sign-up and sign-in both lead to the Finish screen, which closes the
            // activity below.
            signInSignUpActivityViewModel.navTo(SignInSignUpActivityViewModel.Screen.Finish)
        })

        signInViewModel.onSuccessfullySignedInEvent.observe(activity, Observer {
            signInSignUpActivityViewModel.navTo(SignInSignUpActivityViewModel.Screen.Finish)
        })

        signInViewModel.onGoogleProfileLinkRequestedEvent.observe(activity, Observer {
            // The ?. calls let a null event reach safeLet as a null email and token instead of
            // throwing.
            safeLet(it?.email, it?.token) { email, token -> signInSignUpActivityViewModel.continueWithGoogle(email, token) }
        })

        signInViewModel.onFacebookProfileLinkRequestedEvent.observe(activity, Observer {
            // The last argument is false here and true in the next observer, which marks a
            // registration request; both read the same email and token fields.
            safeLet(it?.email, it?.token) { email, token -> signInSignUpActivityViewModel.continueWithFacebook(email, token, false) }
        })

        signInViewModel.onRegistrationFromFacebookRequestedEvent.observe(activity, Observer {
            safeLet(it?.email, it?.token) { email, token -> signInSignUpActivityViewModel.continueWithFacebook(email, token, true) }
        })

        // Holds the only Rx subscription made here; disposing it stops screen changes but leaves
        // the LiveData observers above in place.
        val disposable = CompositeDisposable()
        disposable.add(
            signInSignUpActivityViewModel.currentScreen.subscribe { screen ->
                val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
                when (screen) {
                    SignInSignUpActivityViewModel.Screen.Upsell -> {
                        if (fragment !is AccountUpsellFragment) {
                            activity.supportFragmentManager.beginTransaction().apply {
                                // Upsell is replaced without a back-stack entry, unlike the
                                // screens below.
                                replace(R.id.fragment_container, accountUpsellFragmentBuilder.build().fragment, "AccountUpsellFragment")
                                commit()
                            }
                            // The tracking calls sit inside the type check, so a repeated Upsell
                            // emission neither rebuilds the fragment nor counts a second landing.
                            consolidatedAccountEventHandler.trackProfilePromptLanding()
                            consolidatedAccountEventHandler.trackAccountUpsell()
                        }
                    }

                    SignInSignUpActivityViewModel.Screen.SignIn -> {
                        if (fragment !is AccountSignInFragment) {
                            activity.supportFragmentManager.beginTransaction().apply {
                                setPushAnimations()
                                replace(R.id.fragment_container, accountSignInFragmentBuilder.build().fragment, "AccountSignInFragment")
                                addToBackStack("AccountSignInFragment")
                                commit()
                            }
                            consolidatedAccountEventHandler.trackSignInStarted()
                            activity.appComponent.newRelic.recordBreadcrumb("Profile Sign In", emptyMap())
                        }
                    }

                    SignInSignUpActivityViewModel.Screen.SetupPassword -> {
                        if (fragment !is SetupPasswordFragment) {
                            activity.supportFragmentManager.beginTransaction().apply {
                                setPushAnimations()
                                replace(R.id.fragment_container, setupPasswordFragmentBuilder.build().fragment, "SetupPasswordFragment")
                                addToBackStack("SetupPasswordFragment")
                                commit()
                            }
                            consolidatedAccountEventHandler.trackSignUpStarted()
                            activity.appComponent.newRelic.recordBreadcrumb("Profile Sign Up", emptyMap())
                        }
                    }

                    is SignInSignUpActivityViewModel.Screen.SetupThirdPartyPassword -> {
                        // Like the other screens, a repeated emission is skipped when the
                        // container already holds the password fragment.
                        if (fragment is SetupPasswordFragment) return@subscribe
                        activity.supportFragmentManager.beginTransaction().apply {
                            // Pop-enter is 0, so the fragment revealed on back has no animation;
                            // the new fragment slides up on entry and slides down when popped.
                            setCustomAnimations(R.anim.slide_in_up, R.anim.static_anim, 0, R.anim.slide_out_down)
                            // The fragment comes from the activity component rather than the
                            // injected builder. It carries the screen's email, token, account type
                            // and sign-up flag, with "my account" as the source label that the
                            // tracking calls below also use.
                            replace(
                                R.id.fragment_container,
                                    component.setupPasswordFragmentBuilder.build().fragment.withArguments(
                                        "my account",
                                        email = screen.email,
                                        token = screen.token,
                                        accountType = screen.accountType,
                                        isSigningUp = screen.isSigningUp
                                    ),
                                "SetupPasswordFragment"
                            )
                            addToBackStack("SetupPasswordFragment")
                            commit()
                        }

                        // Reached only when the early return did not fire, so a third-party
                        // sign-up start is counted once per real fragment change.
                        onboardingProfileScreenEventHandler.onOnboardingProfileSignUpStarted("my account")
                        AnalyticsHelper.trackUserSignUpStarted(activity, "my account")
                    }

                    SignInSignUpActivityViewModel.Screen.ForgotPassword -> {
                        if (fragment !is ConsolidatedForgotPasswordFragment) {
                            activity.supportFragmentManager.beginTransaction().apply {
                                setPushAnimations()
                                replace(R.id.fragment_container, forgotPasswordFragmentBuilder.build().fragment, "ConsolidatedForgotPasswordFragment")
                                addToBackStack("ConsolidatedForgotPasswordFragment")
                                commit()
                            }
                            // Same guard, animation and back-stack pattern as SignIn; only the
                            // tracking call and breadcrumb label differ.
                            consolidatedAccountEventHandler.trackProfileSignInForgotPassword()
                            activity.appComponent.newRelic.recordBreadcrumb("Profile Forgot Password", emptyMap())
                        }
                    }

                    SignInSignUpActivityViewModel.Screen.Finish -> {
                        // Finish has no fragment guard; every Finish emission calls finish on the
                        // activity.
                        activity.finish()
                    }
                }
            }
        )

        // Nothing here disposes this; the caller owns it and must dispose it to end the screen
        // subscription.
        return disposable
    }
}
