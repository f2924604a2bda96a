/*
 * Sends the two review-prompt events to Segment: each call builds a fresh Properties from the
 * ReviewPromptMetricsData and passes it, with the event name, to SegmentWrapper.doTrackEvent.
 */
package com.privoza.delta.analytics.reporter.reviewprompt

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.model.ReviewPromptMetricsData
import com.segment.analytics.Properties

/**
 * Class which reports Review Prompt metrics data to Segment.
 * Requires [SegmentWrapper] to be injected
 */
class SegmentReviewPromptMetricsReporter(private val segmentWrapper: SegmentWrapper) :
    ReviewPromptMetricsEvent {

    override fun trackAppRatingsPrompt(reviewPromptMetricsData: ReviewPromptMetricsData) {
        with(reviewPromptMetricsData) {
            segmentWrapper.doTrackEvent(
                event = "App Ratings Prompt",
                properties = Properties().apply {
                    setSegmentProperty("page_prompt_text", pagePromptText)
                    // The number is sent as text, so a prompt number of 3 becomes "3"; the Adobe
                    // reporter sends the unconverted value under "page.prompt_number".
                    setSegmentProperty("page_prompt_number", pagePromptNumber.toString())
                }
            )
        }
    }

    override fun trackAppRatingsPromptAction(reviewPromptMetricsData: ReviewPromptMetricsData) {
        with(reviewPromptMetricsData) {
            segmentWrapper.doTrackEvent(
                event = "App Ratings Prompt Action",
                properties = Properties().apply {
                    setSegmentProperty("page_prompt_text", pagePromptText)
                    setSegmentProperty("page_prompt_number", pagePromptNumber.toString())
                    // The action type is also reduced to its string form; otherwise this event
                    // repeats the plain prompt's two properties.
                    setSegmentProperty("page_action_type", pageActionType.toString())
                }
            )
        }
    }

}
