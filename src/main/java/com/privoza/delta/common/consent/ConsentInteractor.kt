/*
 * Holds the app-wide consent state in a relay seeded with the injected initial state; grant and
 * revoke push new states, and each subscriber to state first gets the latest value.
 */
package com.privoza.delta.common.consent

import com.privoza.delta.common.inject.InitialState
import com.privoza.delta.inject.ApplicationScope
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import javax.inject.Inject

@ApplicationScope
class ConsentInteractor @Inject constructor(@InitialState consentState: ConsentState) {

    private val stateRelay: Relay<ConsentState> = BehaviorRelay.createDefault(consentState)
    /**
     * Consecutive equal states are dropped, so a repeated grant or revoke emits nothing.
     */
    val state: Observable<ConsentState> = stateRelay.distinctUntilChanged()

    fun grantConsent() {
        stateRelay.accept(ConsentState.Granted)
    }

    fun revokeConsent() {
        stateRelay.accept(ConsentState.Revoked)
    }
}
