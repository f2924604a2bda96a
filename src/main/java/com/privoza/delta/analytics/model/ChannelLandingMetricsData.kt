/*
 * Holds a non-null genre and a collection length; neither has a default.
 */
package com.privoza.delta.analytics.model

data class ChannelLandingMetricsData(
    val genre: String,
    val pageCollectionLength: Int
)
