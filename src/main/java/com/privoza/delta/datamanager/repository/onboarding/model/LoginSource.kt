/*
 * Where a signed-in session came from: account credentials, MVPD authentication, or unknown.
 */
package com.privoza.delta.datamanager.repository.onboarding.model

import java.io.Serializable

sealed class LoginSource : Serializable {
    object AccountLogin : LoginSource()
    object MvpdLogin : LoginSource()
    object None : LoginSource()
}
