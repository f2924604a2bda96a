/*
 * Broadcasts booleans to subscribers; the relay keeps no last value, so late subscribers miss
 * earlier publishes.
 */
package com.privoza.delta.common

import io.reactivex.Observable
import com.jakewharton.rxrelay2.PublishRelay

class ObservableFlag {
    private val relay = PublishRelay.create<Boolean>()

    val observable: Observable<Boolean> = relay

    fun publish(value: Boolean) {
        relay.accept(value)
    }
}
