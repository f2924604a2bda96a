/*
 * Possible user sign-in states; the interactor UserStateRepository produces only AnonymousUser and
 * LoggedInUser, and LoggedInUser carries its LoginSource.
 */
package com.privoza.delta.datamanager.repository.onboarding.model

import java.io.Serializable

sealed class UserState : Serializable {
    object AnonymousUser : UserState()
    data class LoggedInUser(val loginSource: LoginSource = LoginSource.None) : UserState()
    data class FoxUser(val hasSubscription: Boolean, val isOffline : Boolean = false) : UserState()
    data class FoxEntitled(val isEntitled: Boolean, val isOffline : Boolean = false) : UserState()
}
