/*
 * Observes Facebook sign-in data and pushes the Facebook sign-up screen onto the activity's
 * navigator with an "onboarding" source string.
 */
package com.privoza.delta.myaccount

import androidx.lifecycle.Observer
import com.privoza.delta.auth.FacebookSignUpFragment
import com.privoza.delta.datamanager.repository.profile.FacebookSignInData

private class FacebookSignUpObserver(private val activity: ProfileSignInSignUpActivity) : Observer<FacebookSignInData> {
    override fun onChanged(t: FacebookSignInData?) {
        // No null check is made here, so a null t still leads to this push, with a null email and
        // token and a null fourth argument.
        activity.deltaNavigator.pushFragment("FacebookSignUpFragment",  build = {
            FacebookSignUpFragment.newInstance("onboarding", t?.email, t?.token, null)
        })
    }
}
