package com.valroto.android.velsavio.auth.api.client

/**
 * Handed to [ConcurrencyMonitoringResponseCallback.onMetadataReceived] when the concurrency
 * monitoring service asks for metadata: [requiredMetadata] lists the keys it wants, the app sets
 * their values with [setRequiredMetadata] and then resumes the heartbeat start with
 * [continueTask].
 */
abstract class ConcurrencyMonitoringContinuation(val requiredMetadata: List<String>) {

    /**
     * Sets the values for the requested keys, sent with the session init request.
     */
    abstract fun setRequiredMetadata(requiredMetadataMap: Map<String, Any?>)

    /**
     * Goes on with the heartbeat start, sending the metadata set last.
     */
    abstract fun continueTask()
}
