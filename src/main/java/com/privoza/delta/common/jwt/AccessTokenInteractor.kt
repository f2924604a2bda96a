/*
 * Holds the current JWT access token in a relay seeded with the injected initial token; saves push
 * new values, and state replays the latest to each subscriber.
 */
package com.privoza.delta.common.jwt

import com.privoza.delta.common.inject.InitialState
import com.privoza.delta.inject.ApplicationScope
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Holds the current [JwtAccessToken] and publishes its changes via [state].
 */
@ApplicationScope
class AccessTokenInteractor @Inject constructor(
    @InitialState initialState: JwtAccessToken
) {
    private val relay: Relay<JwtAccessToken> = BehaviorRelay.createDefault(initialState)
    val state: Observable<JwtAccessToken> = relay.distinctUntilChanged()

    /**
     * Copies the current token, replacing only its string and expiration.
     */
    fun saveAccessToken(accessToken: String, accessTokenExpiration: Long) =
        saveAccessToken(currentState.copy(accessToken = accessToken, accessTokenExpiration = accessTokenExpiration))

    fun saveAccessToken(accessToken: JwtAccessToken) =
        relay.accept(accessToken)

    /**
     * Never blocks: the seeded relay always holds a value.
     */
    val currentState: JwtAccessToken
        get() = state.blockingFirst()
}
