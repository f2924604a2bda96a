/*
 * Sends the same two review-prompt events as the AnalyticsSink reporter through SegmentWrapper.
 * The event names are identical, but the property keys are underscore-separated and each one is
 * added through putStringPropertyWithDefault.
 */
package app.reviewprompt

import app.analytics.SegmentWrapper
import app.analytics.putStringPropertyWithDefault
import com.privoza.delta.analytics.model.ReviewPromptMetricsData
import com.segment.analytics.Properties

class SegmentReviewPromptReporter(
        private val segmentWrapper: SegmentWrapper
) : ReviewPromptMetricsReporter {

    override fun reportPromptShown(reviewPromptMetricsData: ReviewPromptMetricsData) {
        val pagePromptText = reviewPromptMetricsData.pagePromptText
        val pagePromptNumber = reviewPromptMetricsData.pagePromptNumber

        segmentWrapper.track("App Ratings Prompt",
                Properties().apply {
                        putStringPropertyWithDefault("page_prompt_text", pagePromptText)
                        // The prompt number is passed as its toString text, so Segment receives it
                        // as a string rather than a number.
                        putStringPropertyWithDefault("page_prompt_number", pagePromptNumber.toString())
                }
        )
    }

    override fun reportPromptAction(reviewPromptMetricsData: ReviewPromptMetricsData) {
        val pagePromptText = reviewPromptMetricsData.pagePromptText
        val pagePromptNumber = reviewPromptMetricsData.pagePromptNumber
        val pageActionType = reviewPromptMetricsData.pageActionType

        segmentWrapper.track("App Ratings Prompt Action",
                Properties().apply {
                        putStringPropertyWithDefault("page_prompt_text", pagePromptText)
                        putStringPropertyWithDefault("page_prompt_number", pagePromptNumber.toString())
                        // The action event repeats both prompt keys and adds the action type,
                        // which is also sent as its toString text.
                        putStringPropertyWithDefault("page_action_type", pageActionType.toString())
                }
        )
    }
}
