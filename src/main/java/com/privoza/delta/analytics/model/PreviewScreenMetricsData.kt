/*
 * Describes one previewed screen as an immutable value; only pageType is non-null, and the other
 * page details may be null.
 */
package com.privoza.delta.analytics.model

data class PreviewScreenMetricsData(
    val pageName: String?,
    val pageType: String,
    val pageCollectionLength: Int?,
    val pageCollectionTitle: String?,
    val pageCollectionType: String?,
    val pagePlaylistLength: Int?
)
