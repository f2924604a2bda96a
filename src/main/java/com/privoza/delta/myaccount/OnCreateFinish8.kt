/*
 * Finishes the activity on any observed value, null included.
 */
package com.privoza.delta.myaccount

import androidx.lifecycle.Observer

private class OnCreateFinish8(private val activity: ProfileSignInSignUpActivity) : Observer<Any?> {
    override fun onChanged(t: Any?) = activity.finish()
}
