/*
 * Carries up to three optional titles, each null unless given.
 */
package com.privoza.delta.analytics.model

data class BrowseItemSelectedMetricsData(
    val categoryTitle: String? = null,
    val itemTitle: String? = null,
    val filterTitle: String? = null
)
