/*
 * Holds the current consent status in a relay that replays its latest value, and exposes it as a
 * stream without repeats.
 */
package app.privacy2

import io.reactivex.Observable
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import app.privacy2.ConsentStatus as PrivacyStatus

class OptOutInteractor(initialState: PrivacyStatus) {

    private val relay: Relay<PrivacyStatus> = BehaviorRelay.createDefault(initialState)
    /**
     * distinctUntilChanged works per subscriber, so setting the same status twice emits it only
     * once.
     */
    val state: Observable<PrivacyStatus> = relay
        .distinctUntilChanged()

    /**
     * blockingFirst returns at once because the relay always holds a value.
     */
    val currentState: PrivacyStatus
        get() = state.blockingFirst()

    val isOptedOut: Boolean
        get() = currentState == PrivacyStatus.OPT_OUT

    /**
     * true maps to OPT_OUT and false to OPT_IN.
     */
    fun setOptedOut(status: Boolean) {
        relay.accept(if (status) PrivacyStatus.OPT_OUT else PrivacyStatus.OPT_IN)
    }
}
