/*
 * Immutable value holder for position, text and collection fields, with equals, hashCode, copy and
 * componentN generated because it is a data class.
 */
package com.privoza.delta.analytics.model

/**
 * Every property except webUrl must be passed in. All string properties are nullable, while the
 * positions, counts and pageRecsCollection cannot be null.
 */
data class ShowcaseMetricsData(
    val itemType: String?,
    val itemState: String?,
    val containerTitle: String?,
    val vertPosition: Int,
    val horizPosition: Int,
    val itemTitle: String?,
    val itemSubtitle: String?,
    val itemCc: String?,
    val itemVolume: String?,
    val collectionTitle: String?,
    val playlistLength: Int,
    val collectionCount: Int,
    val actionType: String?,
    val webUrl: String? = null,
    val videoUid: String?,
    val collectionId: String?,
    val pageRecsSourceId: String?,
    val pageRecsConfigurationId: String?,
    val pageRecsResultSetId: String?,
    val pageRecsCollection: Boolean)
