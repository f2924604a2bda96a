/*
 * Pairs a required action location with an optional item title.
 */
package com.privoza.delta.analytics.model

data class PreviewSubscriptionMetricsData(
        val actionLocation: String,
        val itemTitle: String?
)
