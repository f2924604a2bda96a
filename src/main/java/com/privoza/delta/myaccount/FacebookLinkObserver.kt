/*
 * Observes Facebook sign-in data and, when an email and token come through, pushes a link-profile
 * screen onto the activity's navigator. The screen is built with the "onboarding" source string
 * plus that email and token.
 */
package com.privoza.delta.myaccount

import androidx.lifecycle.Observer
import com.privoza.delta.auth.FacebookLinkProfileFragment
import com.privoza.delta.common.util.safeLet
import com.privoza.delta.datamanager.repository.profile.FacebookSignInData

private class FacebookLinkObserver(private val activity: ProfileSignInSignUpActivity) : Observer<FacebookSignInData> {
    override fun onChanged(t: FacebookSignInData?) {
        // Both values are read with ?. so a null emission gives two nulls; safeLet receives them
        // and its lambda names them email and token.
        safeLet(t?.email, t?.token) { email, token ->
            activity.deltaNavigator.pushFragment("FacebookLinkProfileFragment",  build = {
                FacebookLinkProfileFragment.newInstance("onboarding", email, token)
            })
        }
    }
}
