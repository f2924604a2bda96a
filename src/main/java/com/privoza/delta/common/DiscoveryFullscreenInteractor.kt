/*
 * A single app-scoped instance lets any caller push a fullscreen flag to every current subscriber
 * of discoveryFullscreenEvent.
 */
package com.privoza.delta.common

import com.privoza.delta.inject.ApplicationScope
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Relays discovery fullscreen state changes to subscribers.
 */
@ApplicationScope
class DiscoveryFullscreenInteractor
@Inject constructor() {

    // PublishRelay keeps no last value, so late subscribers miss earlier events.
    private val discoveryFullscreenRelay = PublishRelay.create<Boolean>()

    val discoveryFullscreenEvent: Observable<Boolean> = discoveryFullscreenRelay

    fun publishDiscoveryFullscreenEvent(isFullscreen: Boolean) {
        discoveryFullscreenRelay.accept(isFullscreen)
    }
}
