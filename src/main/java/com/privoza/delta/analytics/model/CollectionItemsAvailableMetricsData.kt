/*
 * Groups a list of collection ids with one HomeMetadata value; both are required.
 */
package com.privoza.delta.analytics.model

import com.privoza.delta.analytics.reporter.home.personalised.HomeMetadata

data class CollectionItemsAvailableMetricsData(
    val collectionIds: List<String>,
    val homeMetadata: HomeMetadata
)
