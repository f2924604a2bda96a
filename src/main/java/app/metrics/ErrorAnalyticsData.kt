/*
 * Pairs an optional error type with an optional error description.
 */
package app.metrics

data class ErrorAnalyticsData(val errorType: String?, val errorDescription: String?)
