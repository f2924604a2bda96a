/*
 * Answers a metadata request from a fixed map given at construction, then resumes the
 * continuation.
 */
package com.privoza.delta.acdcauth.util

import com.valroto.android.velsavio.auth.api.client.ConcurrencyMonitoringContinuation

class PregeneratedMetadataCallback(private val metadata: Map<String, String>)
    : ConcurrencyMonitoringMetadataCallback {

    override fun onMetadataReceived(continuation: ConcurrencyMonitoringContinuation) = with(continuation) {
        // Each required key takes its value from the map, and a missing key falls back to itself.
        // For example, an absent "id" yields "id" to "id".
        setRequiredMetadata(requiredMetadata.asSequence()
                .map { key -> key to (metadata[key] ?: key) }
                .toMap())
        // This runs only after the metadata is set, so the task resumes with the values in place.
        continueTask()
    }
}
