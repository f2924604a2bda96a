/*
 * Models each stage of loading recommendations: idle, loading, success with items and state, or
 * failure with its cause.
 */
package app.mylist

import app.recommended.ui.RecommendState

internal sealed interface RecommendResult {
    object Idle : RecommendResult
    object Loading : RecommendResult

    data class Success(
        var list: List<DetailScreenItemContract>,
        val recommendState: RecommendState,
    ) : RecommendResult

    data class Failed(val throwable: Throwable) : RecommendResult
}
