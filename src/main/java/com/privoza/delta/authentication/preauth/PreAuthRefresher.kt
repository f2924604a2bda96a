/*
 * Declares the pre-authorization refresh contract: init comes first, then timeout setup and
 * scheduling, and cleanup releases the subscriptions.
 */
package com.privoza.delta.authentication.preauth

import android.content.Context
import com.privoza.delta.configuration.models.DcgConfig

interface PreAuthRefresher {

    fun init(appContext: Context)

    fun setRefreshTimeoutFromConfig(dcgConfig: DcgConfig)

    fun scheduleNextRefresh(dcgConfig: DcgConfig, preAuthHelper: PreAuthHelper, callback: Callback)

    fun setForceRefresh(force: Boolean)

    fun cleanup()

    /**
     * Callback invoked when it is time to refresh.
     */
    interface Callback {
        // Called from scheduleNextRefresh when a refresh is due.
        fun onRefresh()
    }
}
