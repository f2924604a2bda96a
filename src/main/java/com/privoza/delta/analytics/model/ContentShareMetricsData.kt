/*
 * Immutable holder for two nullable share values; equality compares both.
 */
package com.privoza.delta.analytics.model

data class ContentShareMetricsData(
    val pageShareMethod: String?,
    val pageContentShared: String?
)
