/*
 * Keeps the app-wide AppsFlyer privacy choice in a relay seeded with the injected initial status,
 * and publishes it as a stream that drops repeated values.
 */
package com.privoza.delta.analytics.appsflyer

import com.privoza.delta.common.inject.InitialState
import com.privoza.delta.inject.ApplicationScope
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay

import io.reactivex.Observable

import javax.inject.Inject

@ApplicationScope
class AppsFlyerPrivacyInteractor @Inject constructor(@InitialState initialState: PrivacyStatus) {
    private val relay: Relay<PrivacyStatus> = BehaviorRelay.createDefault(initialState)

    val state: Observable<PrivacyStatus> = relay.distinctUntilChanged()

    /**
     * Returns at once, because the relay is created with a default value and always replays its
     * latest value to a new subscriber.
     */
    val currentState: PrivacyStatus
        get() = state.blockingFirst()

    fun hasOptedOut(): Boolean = currentState == PrivacyStatus.OPT_OUT

    /**
     * UNKNOWN can only come from the injected initial state, since every update stores either
     * OPT_OUT or OPT_IN.
     */
    fun updatePrivacyStatus(optedOut: Boolean) {
        if (optedOut) {
            relay.accept(PrivacyStatus.OPT_OUT)
        } else {
            relay.accept(PrivacyStatus.OPT_IN)
        }
    }
}
