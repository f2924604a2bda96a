/*
 * Reads per-view replay facts from the "session-replay" entry of a context's featureContexts map,
 * with a default when data is absent.
 */
package session3

import app.process.Source2

class SessionReplayState() {
    fun hasReplay(datadogContext: Source2, viewId: String): Boolean {
        val rumContextData = datadogContext.featureContexts
        // A missing entry returns false at once.
        val sessionReplayContextData = rumContextData["session-replay"] as Map<*, *>? ?: return false
        val viewReplayData = sessionReplayContextData[viewId] as? Map<*, *>
        // A missing view, a missing key or a non-Boolean value all give false.
        return viewReplayData?.get("has_replay") as? Boolean ?: false
    }

    fun getRecordsCount(datadogContext: Source2, viewId: String): Long {
        val rumContextData = datadogContext.featureContexts
        val sessionReplayContextData = rumContextData["session-replay"] as Map<*, *>? ?: return 0
        val viewReplayData = sessionReplayContextData[viewId] as? Map<*, *>
        // The value must be a boxed Long, so an Int fails the safe cast and gives 0.
        return viewReplayData?.get("records_count") as? Long ?: 0
    }

    companion object
}
