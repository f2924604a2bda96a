/*
 * Review prompt text and number; the action defaults to UNKNOWN.
 */
package app.metrics

data class ReviewPromptMetricsData(
    val pagePromptText: String,
    val pagePromptNumber: ReviewPromptNumber,
    val pageActionType: ReviewPromptAction = ReviewPromptAction.UNKNOWN
)
