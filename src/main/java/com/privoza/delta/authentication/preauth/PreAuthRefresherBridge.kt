/*
 * Adapts the PreAuthRefresher interface onto the PreAuthRefresherImpl singleton by forwarding
 * every call, so all bridge instances share one set of timers, flags and subscriptions.
 */
package com.privoza.delta.authentication.preauth

import android.content.Context
import com.privoza.delta.configuration.models.DcgConfig

class PreAuthRefresherBridge : PreAuthRefresher {

    override fun init(appContext: Context) {
        PreAuthRefresherImpl.init(appContext)
    }

    override fun setRefreshTimeoutFromConfig(dcgConfig: DcgConfig) {
        PreAuthRefresherImpl.setRefreshTimeoutFromConfig(dcgConfig)
    }

    override fun scheduleNextRefresh(
        dcgConfig: DcgConfig,
        preAuthHelper: PreAuthHelper,
        callback: PreAuthRefresher.Callback
    ) {
        // The callback is not stored; the singleton runs it during this call if a refresh is due.
        PreAuthRefresherImpl.scheduleNextRefresh(dcgConfig, preAuthHelper, callback)
    }

    override fun setForceRefresh(force: Boolean) {
        PreAuthRefresherImpl.setForceRefresh(force)
    }

    override fun cleanup() {
        PreAuthRefresherImpl.cleanup()
    }
}
