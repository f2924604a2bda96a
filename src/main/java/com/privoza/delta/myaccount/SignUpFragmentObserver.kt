/*
 * Shows the sign-up fragment in the activity's fragment container whenever any value is emitted,
 * forwarding the source screen and the activation method, which may be null.
 */
package com.privoza.delta.myaccount

import androidx.lifecycle.Observer
import com.privoza.delta.analytics.model.ProfileActivationMethod
import com.privoza.delta.auth.SignUpFragment
import com.privoza.delta.dcgdelta.R

/**
 * Navigates to Sign up Fragment [SignUpFragment]
 */
private class SignUpFragmentObserver(
    private val activity: ProfileSignInSignUpActivity,
    private val analyticsSourceScreen: String,
    private val profileActivationMethod: ProfileActivationMethod?
) : Observer<Any> {
    override fun onChanged(t: Any) {
        activity.supportFragmentManager.beginTransaction().apply {
            // Passing the class and arguments lets the fragment manager create the fragment
            // itself, tagged "SignUpFragment".
            replace(
                R.id.fragment_container, SignUpFragment::class.java,
                SignUpFragment.createArgs(analyticsSourceScreen, profileActivationInfo = profileActivationMethod), "SignUpFragment"
            )
            // With this back-stack entry, Back pops the transaction and restores the previous
            // fragment instead of leaving the activity.
            addToBackStack("SignUpFragment")
        }.commit()
    }
}
