package com.valroto.android.velsavio.auth.api.client

import com.valroto.android.velsavio.auth.api.responses.ConcurrencyMonitoringResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback

/**
 * Receives the results of the concurrency monitoring heartbeat, and the service's request for
 * metadata before the session starts.
 */
interface ConcurrencyMonitoringResponseCallback : VelsaVioResponseCallback<ConcurrencyMonitoringResponse> {

    /**
     * Called when the service needs metadata; the heartbeat waits until
     * [ConcurrencyMonitoringContinuation.continueTask] is called.
     */
    fun onMetadataReceived(concurrencyMonitoringContinuation: ConcurrencyMonitoringContinuation)
}
