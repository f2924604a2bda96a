/*
 * Returns the activity's lifecycle, read afresh each time it is invoked.
 */
package com.privoza.delta.myaccount

import androidx.lifecycle.Lifecycle

private class OnCreateLifecycle3(private val activity: ProfileSignInSignUpActivity) : Function0<Lifecycle> {
    override fun invoke() = activity.lifecycle
}
