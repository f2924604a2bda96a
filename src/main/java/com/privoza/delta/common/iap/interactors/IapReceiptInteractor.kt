/*
 * Holds the latest receipt string for the whole application scope and lets observers follow its
 * changes.
 */
package com.privoza.delta.common.iap.interactors

import com.privoza.delta.inject.ApplicationScope
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import javax.inject.Inject

@ApplicationScope
class IapReceiptInteractor @Inject constructor() {
    /**
     * Seeded with a default value, so currentState returns at once, and state emits only when a
     * saved receipt differs from the previous one.
     */
    private val relay: Relay<String> = BehaviorRelay.createDefault("")

    val state: Observable<String> = relay.distinctUntilChanged()

    val currentState: String
        get() = state.blockingFirst()

    fun saveReceipt(receipt: String) {
        relay.accept(receipt)
    }
}
