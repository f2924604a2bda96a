/*
 * App-wide holder of the discovery login state, which starts at Idle. publishNewState pushes into
 * a BehaviorRelay, so each new subscriber gets the latest state at once. discoveryLoginState skips
 * equal consecutive states, and discoveryOnSuccess passes on only ProfileSignedIn and
 * ProfileCreated.
 */
package com.privoza.delta.common.discovery

import com.privoza.delta.inject.ApplicationScope
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import javax.inject.Inject

@ApplicationScope
class DiscoveryLoginStatusInteractor @Inject constructor() {
    private val discoveryLoginRelay = BehaviorRelay.createDefault<DiscoveryLoginState>(DiscoveryLoginState.Idle)

    val discoveryLoginState: Observable<DiscoveryLoginState> = discoveryLoginRelay.distinctUntilChanged()

    val discoveryOnSuccess: Observable<DiscoveryLoginState> = discoveryLoginState
            .filter { it is DiscoveryLoginState.ProfileSignedIn || it is DiscoveryLoginState.ProfileCreated }

    fun publishNewState(loginState: DiscoveryLoginState) {
        discoveryLoginRelay.accept(loginState)
    }

    /**
     * Returns the regCode of the latest state, so an Idle state yields an empty string.
     */
    fun currentRegCode(): String = discoveryLoginRelay.value?.regCode ?: ""
}
