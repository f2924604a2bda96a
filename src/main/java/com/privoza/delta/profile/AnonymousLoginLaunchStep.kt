/*
 * Provides a launch step that reads the current access-token status once and, if that token has
 * expired, logs in anonymously before reporting success. Each subscription emits Loading first,
 * then either Success or an Error carrying whatever failure occurred in the token read or the
 * login.
 */
package com.privoza.delta.profile

import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.launch.LaunchStep
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class AnonymousLoginLaunchStep @Inject constructor (
    private val accessTokenInteractor: AccessTokenInteractor,
    private val profileInteractor: ProfileAccountInteractor,
    private val dateProvider: DateProvider
) : LaunchStep {

    override val name = "Profile Login"

    /**
     * The getter builds a new Observable on every read, so each subscriber checks the token status
     * afresh.
     */
    override val state: Observable<LaunchState>
        get() = startAnonymousLoginIfNeeded()

    private fun startAnonymousLoginIfNeeded(): Observable<LaunchState> =
        accessTokenInteractor.state.take(1)
            .flatMapSingle<LaunchState> { status ->
                if (status.isAccessTokenExpired(dateProvider)) {
                    profileInteractor.loginAnonymously().map { LaunchState.Success }
                } else {
                    Single.just(LaunchState.Success)
                }
            }
            .onErrorReturn { LaunchState.Error(it) }
            .startWith(LaunchState.Loading)
}
