/*
 * Schedules an automatic authentication check for when the access token's authentication expiry
 * passes. Each token state that passes the isLoggedInTorleRio filter becomes a wait until
 * authnExpiration, and switchMap drops any earlier pending wait, so only the newest state's
 * deadline triggers checkAuthenticated.
 */
package com.privoza.delta.authentication.policy

import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.inject.ApplicationScope

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import javax.inject.Inject

@ApplicationScope
class AuthStatusUpdatePolicy @Inject constructor(
    private val authManager: AuthManager,
    private val accessTokenInteractor: AccessTokenInteractor,
    private val dateProvider: DateProvider,
    private val schedulerProvider: SchedulerProvider
) : Policy {
    /**
     * Checks continue until the returned Disposable is disposed.
     */
    override fun apply(): Disposable {

        return accessTokenInteractor.state
            .filter { !authManager.isLoggedInTorleRio() }
            .switchMap {
                val authenticationExpiration = it.authnExpiration
                val now = dateProvider.currentTimeMillis
                // Expiry 10,000 and now 4,000 give a 6,000 ms wait; an expiry already passed
                // clamps to 0 and checks at once.
                val timerForAuthnExpire = (authenticationExpiration - now).coerceAtLeast(0)

                if (timerForAuthnExpire > 0) {
                    Observable.timer(timerForAuthnExpire, TimeUnit.MILLISECONDS, schedulerProvider.computation())
                } else Observable.just(0L)
            }
            .subscribeBy { authManager.checkAuthenticated(isManualCheck = false) }
    }
}
