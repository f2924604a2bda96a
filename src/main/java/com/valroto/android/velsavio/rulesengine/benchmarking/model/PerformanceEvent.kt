/*
 * Holds one performance measurement whose fields Benchmarking copies into an analytics request.
 */
package com.valroto.android.velsavio.rulesengine.benchmarking.model

/**
 * Every field defaults to null, so callers set only what applies.
 */
data class PerformanceEvent(
    val eventSubType: String? = null,
    val eventDetail: String? = null,
    val httpCode: Int? = null,
    val httpMessage: String? = null,
    val httpResponseTimeMs: Long? = null,
    val performanceBenchmarkTimeMs: Long? = null,
    val baseUrl: String? = null,
    val urlPath: String? = null,
    val fullUrl: String? = null,
)
