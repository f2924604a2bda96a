/*
 * Pushes a sign-in fragment onto the activity's navigator whenever any value is emitted, passing
 * along the source screen and activation method fixed at construction.
 */
package com.privoza.delta.myaccount

import androidx.lifecycle.Observer
import com.privoza.delta.analytics.model.ProfileActivationMethod

private class SignInFragmentObserver(
    val activity: ProfileSignInSignUpActivity,
    val analyticsSourceScreen: String,
    val profileActivationMethod: ProfileActivationMethod
) : Observer<Any> {
    override fun onChanged(t: Any) {
        // The build lambda makes a new component and fragment on every call, so each push gets its
        // own instance.
        activity.deltaNavigator.pushFragment("SignInFragment",  build = {
            activity.component.signInFragmentComponentBuilder.build().fragment.withArguments(
                analyticsSourceScreen = analyticsSourceScreen,
                profileActivationInfo = profileActivationMethod
            )
        })
    }
}
