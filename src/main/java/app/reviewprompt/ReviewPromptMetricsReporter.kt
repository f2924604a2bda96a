package app.reviewprompt

import com.privoza.delta.analytics.model.ReviewPromptMetricsData

/**
 * Reports the review prompt being shown and the action taken on it; the Segment and Adobe
 * reporters implement it and the composite fans out to both.
 */
interface ReviewPromptMetricsReporter {
    fun reportPromptShown(reviewPromptMetricsData: ReviewPromptMetricsData)

    fun reportPromptAction(reviewPromptMetricsData: ReviewPromptMetricsData)
}
