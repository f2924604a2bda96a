/*
 * Carries search analytics fields, each nullable and null by default.
 */
package com.privoza.delta.analytics.model

data class SearchResultMetricsData(
    val searchTerm: String? = null,
    val numOfResults: Int? = null,
    val itemTitle: String? = null,
    val categoryTitle: String? = null
)
