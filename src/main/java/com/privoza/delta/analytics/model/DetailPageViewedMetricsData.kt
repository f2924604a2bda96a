/*
 * Immutable record pairing an optional show item with an optional recommendation id.
 */
package com.privoza.delta.analytics.model

import com.privoza.delta.network.model.shared.item.ShowItem

data class DetailPageViewedMetricsData(
    val showItem: ShowItem?,
    val recommendationId: String?
)
