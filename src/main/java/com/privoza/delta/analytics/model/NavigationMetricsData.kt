/*
 * Wraps the name of the tab a navigation metric reports, with no default.
 */
package com.privoza.delta.analytics.model

data class NavigationMetricsData(
    val tabName: String
)
