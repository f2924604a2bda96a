package com.privoza.delta.analytics.model

/**
 * torleRioLength defaults to 0 when omitted, so callers must always supply event.
 */
data class TorleRioMetricsData(
        val torleRioLength: Long = 0,
        val event: String
)
