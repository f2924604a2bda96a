/*
 * Holds eight nullable text fields that describe one banner item; each must be passed explicitly.
 */
package com.privoza.delta.analytics.model

data class BannerMetricsData(
    val itemTitle: String?,
    val itemSubtitle: String?,
    val buttonText: String?,
    val actionLocation: String?,
    val collectionTitle: String?,
    val itemDimension: String?,
    val itemType: String?,
    val itemState: String?
)
