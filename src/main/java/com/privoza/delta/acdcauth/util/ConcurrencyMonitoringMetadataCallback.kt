/*
 * Defines one callback that hands the implementer a ConcurrencyMonitoringContinuation to act on.
 */
package com.privoza.delta.acdcauth.util

import com.valroto.android.velsavio.auth.api.client.ConcurrencyMonitoringContinuation

interface ConcurrencyMonitoringMetadataCallback {
    fun onMetadataReceived(continuation: ConcurrencyMonitoringContinuation)
}
