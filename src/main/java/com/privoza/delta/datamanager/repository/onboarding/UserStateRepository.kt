/*
 * Contract for resolving the user's sign-in state as an Observable; the defaults ask for an online
 * check with no login source.
 */
package com.privoza.delta.datamanager.repository.onboarding

import com.privoza.delta.datamanager.repository.onboarding.model.LoginSource
import com.privoza.delta.datamanager.repository.onboarding.model.UserState
import io.reactivex.Observable

interface UserStateRepository {
    fun getUserState(isOffline : Boolean = false, loginSource: LoginSource = LoginSource.None) : Observable<UserState>
}
