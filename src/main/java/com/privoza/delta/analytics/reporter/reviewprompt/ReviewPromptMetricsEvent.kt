package com.privoza.delta.analytics.reporter.reviewprompt

import com.privoza.delta.analytics.model.ReviewPromptMetricsData

/**
 * All existing review prompt  related analytics events.
 * See [ReviewPromptMetricsFacade] for implementation.
 */
interface ReviewPromptMetricsEvent {

    /**
     * Called when the review prompt is shown; payload carries prompt text and number.
     */
    fun trackAppRatingsPrompt(reviewPromptMetricsData: ReviewPromptMetricsData)

    /**
     * Called when the user acts on the prompt; adds the action type to the payload.
     */
    fun trackAppRatingsPromptAction(reviewPromptMetricsData: ReviewPromptMetricsData)
}
