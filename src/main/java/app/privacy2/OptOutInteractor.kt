package app.privacy2

import lv0.m_2
import rl0.b_2
import rl0.d_2

class OptOutInteractor(initialState: PrivacyStatus) {

    /**
     * Seeded with the initial status so state always has a value and blockingFirst never waits.
     */
    private val relay: d_2<PrivacyStatus> = b_2.h(initialState)
    val state: m_2<PrivacyStatus> = relay
        .distinctUntilChanged()

    val currentState: PrivacyStatus
        get() = state.blockingFirst()

    val isOptedOut: Boolean
        get() = currentState == PrivacyStatus.OPT_OUT

    /**
     * True maps to OPT_OUT and false to OPT_IN; UNKNOWN can never be set here.
     */
    fun setOptedOut(status: Boolean) {
        relay.accept(if (status) PrivacyStatus.OPT_OUT else PrivacyStatus.OPT_IN)
    }
}
