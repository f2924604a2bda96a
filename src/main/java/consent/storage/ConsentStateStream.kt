/*
 * Keeps consent state in a behavior relay seeded with the initial value, so subscribers first get
 * the current state.
 */
package consent.storage

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable

class ConsentStateStream(consentState: ConsentState) {

    private val stateRelay: Relay<ConsentState> =
            BehaviorRelay.createDefault(consentState)
    /**
     * Repeated emissions of the same state are dropped.
     */
    val state: Observable<ConsentState> = stateRelay.distinctUntilChanged()
}
