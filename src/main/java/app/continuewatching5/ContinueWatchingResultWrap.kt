package app.continuewatching5

import app.recommendation.RecommendResult

/**
 * Bundles a ContinueWatchingResult and a RecommendResult into one read-only value.
 */
data class ContinueWatchingResultWrap(
    val result: ContinueWatchingResult,
    val recommendResult: RecommendResult
)
