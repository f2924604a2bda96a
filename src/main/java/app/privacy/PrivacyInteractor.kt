package app.privacy

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable

/**
 * Interactor of privacy.
 *
 */
class PrivacyInteractor(initialState: DownloadState) {

    private val relay: Relay<DownloadState> = BehaviorRelay.createDefault(initialState)
    /**
     * distinctUntilChanged keeps subscribers from seeing the same state twice in a row when
     * setOptOut repeats a value.
     */
    private val state: Observable<DownloadState> = relay.distinctUntilChanged()

    /**
     * Never blocks: the BehaviorRelay always holds a value, starting with initialState.
     */
    fun getState(): DownloadState = state.blockingFirst()

    fun getStateObservable() = state

    val isOptedOut
        get() = getState() == DownloadState.OPT_OUT

    fun setOptOut(optOut: Boolean) {
        relay.accept(if (optOut) DownloadState.OPT_OUT else DownloadState.OPT_IN)
    }
}
