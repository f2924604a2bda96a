/*
 * Immutable record of one deferred telemetry error and its extra attributes.
 */
package com.privoza.delta.common.telemetry

data class LazyTelemetryLog(
    val exception: Exception,
    val siteLocation: String?,
    val errorMessage: String?,
    val attributes: Map<String, Any>
)
