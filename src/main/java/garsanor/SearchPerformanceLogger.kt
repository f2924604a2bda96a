/*
 * Sends one verbose telemetry event per search with the query, load time and fixed labels.
 */
package garsanor

import app.di5.Supplier
import loglevel.LogLevel
import telemetry.TelemetryProvider

class SearchPerformanceLogger(private val telemetryProvider: Supplier<TelemetryProvider>)  {
    fun logSearchLoadTime(query: String, loadTime: Long) {
        val map : MutableMap<String,Any> = mutableMapOf()
        map.put("search_term",query)
        map.put("event_type","time")
        map.put("load_time",loadTime)
        map.put("category","search_performance")
        map.put("event_name","search_query_load_time")
        // The provider is taken from the supplier on every call rather than held.
        telemetryProvider.get().recordEvent(LogLevel.VERBOSE,"time","search_query_load_time",map)
    }
}
