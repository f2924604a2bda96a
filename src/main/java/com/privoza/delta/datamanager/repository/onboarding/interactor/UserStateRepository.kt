/*
 * Works out whether the user is signed in and by which route. Offline, it reports a signed-in user
 * with the caller's login source and performs no lookups. Online, it zips the profile manager's
 * account-login check with the auth status repository's MVPD check, and an account login takes
 * precedence.
 */
package com.privoza.delta.datamanager.repository.onboarding.interactor

import androidx.annotation.VisibleForTesting
import com.privoza.delta.authentication.repository.AsyncAuthStatusRepository
import com.privoza.delta.datamanager.repository.onboarding.model.LoginSource
import com.privoza.delta.datamanager.repository.onboarding.model.UserState
import com.privoza.delta.network.repository.AsyncProfileManagerProfileRepository
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class UserStateRepository(
    private val authStatusRepository: AsyncAuthStatusRepository,
    private val asyncProfileRepository: AsyncProfileManagerProfileRepository
) : com.privoza.delta.datamanager.repository.onboarding.UserStateRepository {
    /**
     * Offline callers get a LoggedInUser with their loginSource; with the defaults that source is
     * LoginSource.None.
     */
    override fun getUserState(isOffline: Boolean, loginSource: LoginSource): Observable<UserState> =
        if (isOffline) {
            Observable.just(
                UserState.LoggedInUser(
                    loginSource = loginSource
                )
            )
        } else {
            // zip pairs the nth emission of each source and stops with the shorter one. If neither
            // source reports a login, the MVPD side's AnonymousUser is returned.
            Observable.zip<UserState, UserState, UserState>(
                determineSubscription(), determineMvpdLogin(),
                BiFunction { userSubscription, mvpdSubscription ->
                    when (userSubscription) {
                        // if the user has logged in with account credentials
                        is UserState.LoggedInUser -> userSubscription
                        else -> mvpdSubscription
                    }
                })
        }

    private fun determineMvpdLogin(): Observable<UserState> =
        isMvpdLoggedIn().map { isLoggedIn ->
            if (isLoggedIn) {
                UserState.LoggedInUser(loginSource = LoginSource.MvpdLogin)
            } else {
                UserState.AnonymousUser
            }
        }

    /**
     * Yields AnonymousUser, or a LoggedInUser tagged AccountLogin.
     */
    private fun determineSubscription() =
        isUserLoggedIn().map {
            if (it) {
                UserState.LoggedInUser(loginSource = LoginSource.AccountLogin)
            } else {
                UserState.AnonymousUser
            }
        }

    /**
     * Exposed for tests; converts the profile manager lookup to an Observable so it can be zipped.
     */
    @VisibleForTesting
    fun isUserLoggedIn(): Observable<Boolean> =
        asyncProfileRepository.profileManager.map { profileManager ->
            profileManager.isLoggedInUser()
        }.toObservable()

    private fun isMvpdLoggedIn() = authStatusRepository.authStatusRepository.map {
        it.isAuthenticated
    }
}
