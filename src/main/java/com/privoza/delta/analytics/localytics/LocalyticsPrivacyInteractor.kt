/*
 * Holds the app-wide Localytics privacy choice in a relay seeded with an injected initial value.
 * updatePrivacyStatus pushes new values, and state and the getters read the latest one.
 */
package com.privoza.delta.analytics.localytics

import com.privoza.delta.common.inject.InitialState
import com.privoza.delta.inject.ApplicationScope
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay

import io.reactivex.Observable

import javax.inject.Inject

@ApplicationScope
class LocalyticsPrivacyInteractor @Inject constructor(
    @InitialState initialState: PrivacyStatus
) {

    private val relay: Relay<PrivacyStatus> = BehaviorRelay.createDefault(initialState)

    val state: Observable<PrivacyStatus> = relay.distinctUntilChanged()

    /**
     * Returns at once, because the behavior relay always replays its latest value.
     */
    fun getCurrentState(): PrivacyStatus = state.blockingFirst()

    fun hasOptedOut(): Boolean = getCurrentState() == PrivacyStatus.OPT_OUT

    fun updatePrivacyStatus(optedOut: Boolean) {
        relay.accept(if (optedOut) PrivacyStatus.OPT_OUT else PrivacyStatus.OPT_IN)
    }
}
