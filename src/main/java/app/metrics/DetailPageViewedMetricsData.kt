package app.metrics

import com.privoza.delta.network.model.shared.item.ShowItem

/**
 * Data object for detail page viewed metric
 *
 * @property showItem - detailed info for show item
 * @property recommendationId - recommendation id
 */
data class DetailPageViewedMetricsData(
    val showItem: ShowItem?,
    val recommendationId: String?
)
