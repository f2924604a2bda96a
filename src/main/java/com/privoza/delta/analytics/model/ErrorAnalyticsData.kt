/*
 * Pairs an optional error type and description, both defaulting to null.
 */
package com.privoza.delta.analytics.model

data class ErrorAnalyticsData(val errorType: String? = null, val errorDescription: String? = null)
