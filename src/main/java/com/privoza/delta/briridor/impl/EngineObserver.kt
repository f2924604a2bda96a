/*
 * Bridges SDK engine callbacks to an app EngineObserver. Setting and backplane flag changes pass
 * through unchanged. Nullable strings from the SDK become empty strings before forwarding, because
 * the app methods are called with non-null values. Engine status integers become EngineStatus
 * values, with UNKNOWN for anything outside 0 to 6. assetExpired is ignored.
 */
package com.privoza.delta.briridor.impl

import com.privoza.delta.offlinevideo.EngineStatus
import com.briridor.virtuososdk.client.IIdentifier

internal class EngineObserver(val observer: com.privoza.delta.offlinevideo.observers.EngineObserver) : com.briridor.virtuososdk.client.Observers.IEngineObserver {

    override fun settingChanged(flags: Int) {
        observer.settingChanged(flags)
    }

    override fun settingsError(error: Int) {
        TODO("Not yet implemented")
    }

    override fun engineDidNotStart(reason: String?) {
        // A null reason is forwarded as an empty string.
        observer.engineDidNotStart(reason ?: "")
    }

    override fun assetDeleted(uuid: String?, assetId: String?) {
        // Null identifiers become empty strings, so the app observer cannot tell a missing id from
        // an empty one.
        observer.assetDeleted(uuid ?: "", assetId ?: "")
    }

    override fun assetLicenseRetrieved(assetIdentifier: IIdentifier?, retrieved: Boolean) {
        TODO("Not yet implemented")
    }

    override fun proxyPortUpdated() {
        TODO("Not yet implemented")
    }

    override fun engineStatusChanged(newStatus: Int) {
        // For example, 2 becomes PAUSED and 7 or -1 becomes UNKNOWN.
        val status = when(newStatus) {
            0 -> {
                EngineStatus.DOWNLOADING
            }
            1 -> {
                EngineStatus.IDLE
            }
            2 -> {
                EngineStatus.PAUSED
            }
            3 -> {
                EngineStatus.DISABLED
            }
            4 -> {
                EngineStatus.BLOCKED
            }
            5 -> {
                EngineStatus.ERROR
            }
            6 -> {
                EngineStatus.AUTH_FAILURE
            }
            else -> {
                EngineStatus.UNKNOWN
            }

        }
        observer.engineStatusChanged(status)
    }

    override fun backplaneSettingChanged(flags: Int) {
        observer.backplaneSettingChanged(flags)
    }

    override fun assetExpired(iIdentifier: IIdentifier?) {
        // Do nothing
    }

}
