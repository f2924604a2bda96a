/*
 * Observes Google sign-in data and answers each change by pushing a Google sign-up screen onto the
 * activity's navigator. That screen slides up on entry and slides down when popped. The fragment
 * comes from the activity's component builder and gets the Google sign-in auth type plus the
 * source screen given at construction.
 */
package com.privoza.delta.myaccount

import androidx.lifecycle.Observer
import com.privoza.delta.auth.GoogleSignInAuthType
import com.privoza.delta.auth.GoogleSignUpFragment
import com.privoza.delta.datamanager.repository.profile.GoogleSignInData
import com.privoza.delta.dcgdelta.R

private class GoogleSignUpObserver(
    private val activity: ProfileSignInSignUpActivity,
    private val analyticsSourceScreen: String
) : Observer<GoogleSignInData> {
    override fun onChanged(t: GoogleSignInData?) {
        // The emitted value t is never read, so any change, even null, pushes the same screen with
        // the same arguments.
        activity.deltaNavigator.pushFragment(
            tag = "GoogleSignUpFragment",
            enterAnimation = R.anim.slide_in_up,
            exitAnimation = R.anim.static_anim,
            popExitAnimation = R.anim.slide_out_down,
            build = {
                activity.component.googleSignUpFragmentBuilder.build().fragment.withArguments(
                    authType = GoogleSignInAuthType.GOOGLE_SIGN_IN,
                    analyticsSourceScreen = analyticsSourceScreen
                )
            }
        )
    }
}
