/*
 * Bridges SDK engine callbacks to the app's EngineObserver, passing integer events and codes
 * through unchanged, replacing null strings with empty ones and translating the download manager's
 * state code into a ManagerStatus.
 */
package app.offlinevideo.adapter

import com.briridor.virtuososdk.client.IIdentifier
import com.briridor.virtuososdk.client.Observers.IEngineObserver
import app.download.model.ManagerStatus
import downloadobservers.EngineObserver

/**
 * An [IEngineObserver] implementation
 */
class EngineObserverAdapter(private val observer: EngineObserver) : IEngineObserver {
    override fun a(value: Int) {
        observer.onEvent(value)
    }

    /**
     * orEmpty turns each null argument into an empty string, so the observer always receives
     * non-null strings.
     */
    override fun c(first: String?, second: String?) {
        observer.onError(first.orEmpty(), second.orEmpty())
    }

    override fun d(value: Int) {
        observer.onCode(value)
    }

    override fun f(text: String?) {
        observer.onUrl(text.orEmpty())
    }

    override fun g(identifier: IIdentifier?, flag: Boolean) {
        TODO("Not yet implemented")
    }

    override fun j() {
        TODO("Not yet implemented")
    }

    /**
     * Example: state 2 reports PAUSED; any code below 0 or above 6 reports UNKNOWN.
     */
    override fun k(state: Int) {
        val status = when (state) {
            0 -> ManagerStatus.DOWNLOADING
            1 -> ManagerStatus.IDLE
            2 -> ManagerStatus.PAUSED
            3 -> ManagerStatus.DISABLED
            4 -> ManagerStatus.BLOCKED
            5 -> ManagerStatus.ERROR
            6 -> ManagerStatus.AUTH_FAILURE
            else -> ManagerStatus.UNKNOWN
        }
        observer.onStateChanged(status)
    }

    override fun o(value: Int) {
        TODO("Not yet implemented")
    }

    override fun p(identifier: IIdentifier?) {

    }
}
