/*
 * Mirrors the fragment back stack into the sign-in/sign-up view model. Once registered at activity
 * creation, every back stack change reads the name of the top entry and calls navTo with the
 * matching screen.
 */
package com.privoza.delta.signinsignup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import javax.inject.Inject

class SignInSignUpBackStackViewDelegate @Inject constructor(
    val activity: AppCompatActivity,
    private val signInSignUpActivityViewModel: SignInSignUpActivityViewModel
) : LifecycleObserver, FragmentManager.OnBackStackChangedListener {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun setupBackStackListener() {
        // Registration runs only if this delegate is added as an observer to a lifecycle that
        // reaches ON_CREATE.
        activity.supportFragmentManager.addOnBackStackChangedListener(this)
    }

    override fun onBackStackChanged() {
        val backStackCount = activity.supportFragmentManager.backStackEntryCount
        // With an empty stack (count 0, for example after the last entry is popped), the upsell
        // screen is chosen and the lookup below is skipped, since getBackStackEntryAt(-1) would be
        // out of range.
        if (backStackCount < 1) {
            signInSignUpActivityViewModel.navTo(SignInSignUpActivityViewModel.Screen.Upsell)
            return
        }
        // Keep the current screen in sync with the fragment on top of the back stack
        val lastBackStackEntry =
            activity.supportFragmentManager.getBackStackEntryAt(backStackCount - 1)
        // The names are matched as plain strings, so they must equal the names the fragments were
        // added to the back stack with; a null or unlisted name leaves the current screen
        // unchanged.
        when (lastBackStackEntry.name) {
            "AccountUpsellFragment" -> signInSignUpActivityViewModel.navTo(SignInSignUpActivityViewModel.Screen.Upsell)
            "ConsolidatedForgotPasswordFragment" -> signInSignUpActivityViewModel.navTo(SignInSignUpActivityViewModel.Screen.ForgotPassword)
            "AccountSignInFragment" -> signInSignUpActivityViewModel.navTo(SignInSignUpActivityViewModel.Screen.SignIn)
            "SetupPasswordFragment" -> signInSignUpActivityViewModel.navTo(SignInSignUpActivityViewModel.Screen.SetupPassword)
        }
    }
}
