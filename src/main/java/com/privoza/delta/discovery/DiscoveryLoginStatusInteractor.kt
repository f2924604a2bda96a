/*
 * An application-scoped event hub: publishing pushes a success type into a PublishRelay exposed as
 * an Observable, so subscribers only receive events sent after they subscribe.
 */
package com.privoza.delta.discovery

import com.privoza.delta.common.inject.ApplicationScope
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import javax.inject.Inject

@ApplicationScope
class DiscoveryLoginStatusInteractor @Inject constructor() {

    private val discoveryLoginSuccessRelay = PublishRelay.create<DiscoveryLoginSuccessType>()
    val discoveryLoginSuccessEvent: Observable<DiscoveryLoginSuccessType> = discoveryLoginSuccessRelay

    fun publishDiscoveryLoginSuccessEvent(loginSuccessType: DiscoveryLoginSuccessType) {
        discoveryLoginSuccessRelay.accept(loginSuccessType)
    }
}
