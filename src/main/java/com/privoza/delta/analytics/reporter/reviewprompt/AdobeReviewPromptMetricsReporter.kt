/*
 * Sends the two review-prompt analytics events to Adobe by turning a ReviewPromptMetricsData into
 * a named action and a map of context values, which it passes to the injected AdobeWrapper.
 */
package com.privoza.delta.analytics.reporter.reviewprompt

import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper
import com.privoza.delta.analytics.model.ReviewPromptMetricsData
import javax.inject.Inject

class AdobeReviewPromptMetricsReporter @Inject constructor(private val adobeHelper: AdobeWrapper)
    : ReviewPromptMetricsEvent {

    override fun trackAppRatingsPrompt(reviewPromptMetricsData: ReviewPromptMetricsData) {
        with(reviewPromptMetricsData) {
            // Keys use dotted "page." names and values go in unconverted, unlike the Segment
            // reporter, which uses underscored keys and sends text.
            adobeHelper.doTrackEvent(
                actionName = "App Ratings Prompt",
                data = hashMapOf<String, Any>(
                    "page.prompt_text" to pagePromptText,
                    "page.prompt_number" to pagePromptNumber
                )
            )
        }
    }

    override fun trackAppRatingsPromptAction(reviewPromptMetricsData: ReviewPromptMetricsData) {
        with(reviewPromptMetricsData) {
            // Carries the same prompt text and number as the plain prompt event, plus the action
            // type.
            adobeHelper.doTrackEvent(
                actionName = "App Ratings Prompt Action",
                data = hashMapOf<String, Any>(
                    "page.prompt_text" to pagePromptText,
                    "page.prompt_number" to pagePromptNumber,
                    "page.action_type" to pageActionType
                )
            )
        }
    }
}
