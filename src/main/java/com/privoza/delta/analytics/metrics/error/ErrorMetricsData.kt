package com.privoza.delta.analytics.metrics.error

/**
 * A handled error to report: the error itself, the screen or site location it happened on and the
 * message the user was shown (empty when none was shown).
 */
data class ErrorMetricsData @JvmOverloads constructor(
    val throwable: Throwable,
    val siteLocation: String,
    val userMessage: String = ""
)
