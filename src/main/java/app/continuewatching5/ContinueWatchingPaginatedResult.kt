package app.continuewatching5

import app.recommendation.RecommendResult

/**
 * Bundles a ChannelItemMapper with a RecommendResult.
 */
data class ContinueWatchingPaginatedResult(
    val cwPagingData: ChannelItemMapper,
    val recommendResult: RecommendResult
)
