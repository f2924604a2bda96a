/*
 * Bridges SDK backplane callbacks to the app's BackplaneObserver by translating the two integer
 * codes of each event into app enums and forwarding them together in one call.
 */
package app.offlinevideo.adapter

import com.briridor.virtuososdk.client.Observers.IBackplaneObserver
import downloadobservers.BackplaneEventType
import downloadobservers.BackplaneObserver
import downloadobservers.BackplaneStatus

/**
 * Adapter for [BackplaneObserver] interface
 */
class BackplaneObserverAdapter (private val observer: BackplaneObserver) : IBackplaneObserver {
    /**
     * Both codes map through fixed integer tables, and any value outside a table becomes UNKNOWN
     * instead of failing, so unrecognized SDK codes still reach the observer. Example: eventCode 1
     * with resultCode 3 yields SYNC and DOWNLOAD_LIMIT_REACHED.
     */
    override fun i(eventCode: Int, resultCode: Int, errorMessage: String) {
        val type = when (eventCode) {
            0 -> BackplaneEventType.REMOTE_WIPE
            1 -> BackplaneEventType.SYNC
            2 -> BackplaneEventType.REGISTER
            3 -> BackplaneEventType.VALIDATE
            4 -> BackplaneEventType.UNREGISTER
            5 -> BackplaneEventType.NAME_CHANGE
            6 -> BackplaneEventType.DOWNLOAD_ENABLEMENT_CHANGE
            7 -> BackplaneEventType.DEVICE_UNREGISTERED
            else -> BackplaneEventType.UNKNOWN
        }
        val status = when (resultCode) {
            0 -> BackplaneStatus.SUCCESS
            1 -> BackplaneStatus.FAILURE
            2 -> BackplaneStatus.DEVICE_NOT_REGISTERED
            3 -> BackplaneStatus.DOWNLOAD_LIMIT_REACHED
            4 -> BackplaneStatus.INVALID_CREDENTIALS
            5 -> BackplaneStatus.INVALID_LICENSE
            else -> BackplaneStatus.UNKNOWN
        }
        observer.onBackplaneEvent(type, status)
    }
}
