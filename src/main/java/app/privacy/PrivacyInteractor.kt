/*
 * Holds the current consent status in a relay that always has a value, so getState reads it at
 * once without blocking; setOptOut pushes OPT_IN or OPT_OUT into it.
 */
package app.privacy

import app.privacy2.ConsentStatus
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable

/**
 * Interactor of privacy.
 *
 */
class PrivacyInteractor(initialState: ConsentStatus) {

    private val relay: Relay<ConsentStatus> = BehaviorRelay.createDefault(initialState)
    /**
     * Repeated identical statuses are dropped, so observers only see real changes.
     */
    private val state: Observable<ConsentStatus> = relay.distinctUntilChanged()

    fun getState(): ConsentStatus = state.blockingFirst()

    fun getStateObservable() = state

    val isOptedOut
        get() = getState() == ConsentStatus.OPT_OUT

    fun setOptOut(optOut: Boolean) {
        relay.accept(if (optOut) ConsentStatus.OPT_OUT else ConsentStatus.OPT_IN)
    }
}
