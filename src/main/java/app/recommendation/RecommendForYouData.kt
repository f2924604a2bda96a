/*
 * Carries one recommended series: image and detail URLs, series type, reference id, name, tracking
 * data, and analytics data that defaults to null.
 */
package app.recommendation

import analytics.RecommendedAnalyticsData
import com.privoza.delta.network.model.shared.TrackingData

data class RecommendForYouData(
    val imageUrl: String,
    val detailScreenUrl: String,
    val seriesType: String,
    val refId: String,
    val trackingData: TrackingData,
    val seriesName: String,
    val recommendedAnalyticsData: RecommendedAnalyticsData? = null
)
