/*
 * Holds location, title, and nullable favorite type and update strings.
 */
package com.privoza.delta.analytics.model

data class PreviewFavoriteMetricsData(
    val actionLocation: String,
    val itemTitle: String,
    val favoriteType: String?,
    val favoriteUpdate: String?
)
