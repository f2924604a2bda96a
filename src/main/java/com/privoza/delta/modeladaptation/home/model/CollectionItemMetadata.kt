/*
 * Describes where an item sits within a collection and carries page recommendation identifiers, as
 * an immutable value.
 */
package com.privoza.delta.modeladaptation.home.model

/**
 * Every field is nullable, so readers must handle null even though title and numeric fields
 * default to non-null values.
 */
data class CollectionItemMetadata(
    val collectionTitle: String? = "",
    val collectionPosition: Int? = 0,
    val collectionSize: Int? = 0,
    val collectionItemPosition: Int? = 0,
    val collectionId: String? = null,
    val totalNumberOfCollections: Int? = 0,
    val pageRecsSourceId: String? = null,
    val pageRecsConfigurationId: String? = null,
    val pageRecsResultSetId: String? = null,
    val pageRecsCollection: Boolean? = null,
    val pageRecsCollectionModelId: String? = null,
    val pageRecsCollectionRequestId: String? = null,
    val pageRecsCollectionSourceId: String? = null,
    val pageRecsCollectionRequestSetId: String? = null
)
