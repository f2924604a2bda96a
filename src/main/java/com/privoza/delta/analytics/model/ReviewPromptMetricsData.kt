/*
 * Records one review prompt's text, its position, and the answer, which defaults to UNKNOWN.
 */
package com.privoza.delta.analytics.model

data class ReviewPromptMetricsData(
    val pagePromptText: String,
    val pagePromptNumber: ReviewPromptNumber,
    val pageActionType: ReviewPromptActionType = ReviewPromptActionType.UNKNOWN
)
