package iap

import lv0.m_2
import rl0.b_2
import rl0.d_2

class SearchQueryHolder {
    /**
     * Starts with an empty query, and distinctUntilChanged drops repeated identical values.
     */
    private val relay: d_2<String> = b_2.h("")
    private val queryObservable: m_2<String> = relay
        .distinctUntilChanged()
}
