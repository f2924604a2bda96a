/*
 * Keeps the latest search query in a BehaviorRelay; the derived stream drops consecutive duplicate
 * queries.
 */
package iap

import io.reactivex.Observable
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay

class SearchQueryHolder {
    private val relay: Relay<String> = BehaviorRelay.createDefault("")
    private val queryObservable: Observable<String> = relay
        .distinctUntilChanged()
}
