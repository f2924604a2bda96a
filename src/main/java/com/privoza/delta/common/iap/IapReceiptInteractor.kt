/*
 * Holds the latest purchase receipt string in a relay seeded with an empty string. Observers get
 * only values that differ from the previous one, and currentState reads the held value
 * synchronously.
 */
package com.privoza.delta.common.iap

import com.privoza.delta.common.inject.ApplicationScope
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import javax.inject.Inject

@ApplicationScope
class IapReceiptInteractor @Inject constructor() {

    private val relay: Relay<String> = BehaviorRelay.createDefault("")

    val state: Observable<String> = relay.distinctUntilChanged()

    /**
     * The relay always holds a value, so blockingFirst returns at once.
     */
    val currentState: String
        get() = state.blockingFirst()

    fun saveReceipt(receipt: String) {
        relay.accept(receipt)
    }
}
