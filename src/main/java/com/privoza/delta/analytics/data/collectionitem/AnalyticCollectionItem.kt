/*
 * Holds a flat set of optional item values, each defaulting to null, so callers name only the ones
 * they have.
 */
package com.privoza.delta.analytics.data.collectionitem

/**
 * As a data class, its equality and copy cover all nineteen properties, so two instances match
 * only when every field, nulls included, is equal.
 */
data class AnalyticCollectionItem(
        val collectionTitle: String? = null,
        val collectionIndex: Int? = null,
        val collectionItemIndex: Int? = null,
        val showCode: String? = null,
        val seriesName: String? = null,
        val videoTitle: String? = null,
        val videoType: String? = null,
        val id: String? = null,
        val uId: String? = null,
        val gUid: String? = null,
        val recommendationId: String? = null,
        val playlistLength: Int? = null,
        val totalNumberOfCollections: Int? = null,
        val collectionId: String? = null,
        val videoUid: String? = null,
        //Page Recommendations
        val pageRecsSourceId: String? = null,
        val pageRecsConfigurationId: String? = null,
        val pageRecsResultSetId: String? = null,
        val pageRecsCollection: Boolean? = null
)
