/*
 * Reports how long a search query's results took to load as a verbose telemetry time event.
 */
package com.privoza.delta.analytics

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity
import dagger.Lazy
import javax.inject.Inject

class SearchScreenInstrumentation @Inject constructor(private val telemetryProvider: Lazy<TelemetryProvider>) {

    /**
     * The query text is sent unchanged as search_term, and the provider is fetched from the Dagger
     * Lazy on each call.
     */
    fun onLoadQueryResult(query: String, elapsedTime: Long) {
        telemetryProvider.get().trackEvent(VelsaVioVerbosity.VERBOSE, "time",
                "search_query_load_time",
                mapOf(
                        "search_term" to query,
                        "event_type" to "time",
                        "load_time" to elapsedTime,
                        "category" to "search_performance",
                        "event_name" to "search_query_load_time"))
    }
}
