package app.metrics

import app.home.HomeMetadata

/**
 * Data object for collection items available metric
 *
 * @property collectionIds - list of collection ids
 * @property homeMetadata - home page metadata
 */
data class CollectionItemsAvailableMetricsData(
    val collectionIds: List<String>,
    val homeMetadata: HomeMetadata
)
