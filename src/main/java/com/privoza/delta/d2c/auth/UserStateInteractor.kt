/*
 * Turns a stored user state into one that reflects the user's subscription. A base state Single
 * goes through mapToSubscriptionUserState. When offline, its value is dropped and a logged-in
 * state is built from the current account instead. Logged-in users then go to either the MVPD
 * check or the account subscription check, and any other state passes through unchanged. The
 * online flag is inverted before it reaches the repository, so being offline asks for an
 * offline-mode lookup.
 */
package com.privoza.delta.d2c.auth

import com.privoza.delta.acdcauth.authentication.HasMvpdSubscriptionStatus
import com.privoza.delta.acdcauth.authentication.HasSubscriptionStatus
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.datamanager.repository.onboarding.model.LoginSource
import com.privoza.delta.datamanager.repository.onboarding.model.UserState
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.profile.ProfileAccountInteractor
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import javax.inject.Inject

class UserStateInteractor @Inject constructor(private val profileRepository: ProfileRepository, private val screenRepository: D2CScreenRepository, private val profileAccountInteractor: ProfileAccountInteractor) {

    fun getUserState(isInternetAvailable: Boolean = true): Single<UserState> {
        return mapToSubscriptionUserState(profileRepository.getUserState(), isInternetAvailable)
    }

    fun getStartupUserState(isInternetAvailable: Boolean = true): Single<UserState> {
        return mapToSubscriptionUserState(profileRepository.getUserStateFromProfile(), isInternetAvailable)
    }

    /**
     * filter turns the Single into a Maybe that is empty when offline, so switchIfEmpty supplies
     * the fallback; the initial Single is still subscribed in that case, but its value is
     * discarded.
     */
    private fun mapToSubscriptionUserState(initialUserState: Single<UserState>, isInternetAvailable: Boolean = true): Single<UserState> {
        // When offline, the login state is derived from the stored account instead
        return initialUserState
            .filter { isInternetAvailable }
            .switchIfEmpty(
                profileAccountInteractor.accountState.firstOrError()
                    .map {
                        // Only reached offline, and it always yields a LoggedInUser, so every
                        // offline call goes on to a subscription check.
                        if (it.isMvpdAuthenticated) {
                            UserState.LoggedInUser(LoginSource.MvpdLogin)
                        } else {
                            UserState.LoggedInUser(LoginSource.AccountLogin)
                        }
                    }
            )
            .flatMap {
                if (it is UserState.LoggedInUser) {
                    // MVPD logins are checked against the MVPD, other logins against the account subscription
                    if (it.loginSource is LoginSource.MvpdLogin) {
                        checkMvpdUserSubscription(isInternetAvailable)
                    } else {
                        // rxSingle runs the suspend check once per subscription and turns a thrown
                        // exception into an error of the Single.
                        rxSingle { checkUserSubscription(isInternetAvailable) }
                    }
                } else {
                    Single.just(it)
                }
            }
    }

    /**
     * Online, a repository error propagates to the caller; offline, it becomes an unsubscribed
     * FoxUser marked offline, so isInternetAvailable=false gives FoxUser(false, true). Any status
     * other than Success or Error throws.
     */
    suspend fun checkUserSubscription(isInternetAvailable: Boolean = true): UserState {
        return when (val status = screenRepository.suspendHasSubscription(!isInternetAvailable)) {
            is HasSubscriptionStatus.Success -> UserState.FoxUser(status.userSubscription.isUserSubscribed, !isInternetAvailable)
            is HasSubscriptionStatus.Error -> {
                if (isInternetAvailable) throw status.throwable
                else UserState.FoxUser(false, true)
            }
            else -> throw Throwable("Error checking user's subscription status")
        }

    }

    private fun checkMvpdUserSubscription(isInternetAvailable: Boolean): Single<UserState> {
        // singleOrError fails if the stream completes without a status or emits more than one.
        // Offline errors give FoxEntitled(false, true); online errors are rethrown.
        return screenRepository.hasSubscriptionWithMvpd(!isInternetAvailable).singleOrError()
            .map {
                when (it) {
                    is HasMvpdSubscriptionStatus.Success -> UserState.FoxEntitled(true, !isInternetAvailable)
                    is HasMvpdSubscriptionStatus.Error -> {
                        if (isInternetAvailable) throw it.throwable
                        else UserState.FoxEntitled(false, !isInternetAvailable)
                    }
                    else -> throw Throwable("Error checking user's subscription status")
                }
            }
    }
}
