/*
 * Sends review-prompt metrics to an AnalyticsSink as named events whose data maps use dotted keys.
 * One event is for a prompt being shown and one is for an action taken on it.
 */
package app.reviewprompt

import app.analytics11.AnalyticsSink
import com.privoza.delta.analytics.model.ReviewPromptMetricsData

class AdobeReviewPromptReporter(
        private val adobeHelper: AnalyticsSink
) : ReviewPromptMetricsReporter {

    override fun reportPromptShown(reviewPromptMetricsData: ReviewPromptMetricsData) {
        val pagePromptText = reviewPromptMetricsData.pagePromptText
        val pagePromptNumber = reviewPromptMetricsData.pagePromptNumber

        // The map's values are typed Any?, so the prompt text and number go in unconverted, unlike
        // the string properties built by the Segment reporter.
        val eventData = hashMapOf<String, Any?>()
        eventData["page.prompt_text"] = pagePromptText
        eventData["page.prompt_number"] = pagePromptNumber
        adobeHelper.report("App Ratings Prompt", eventData)
    }

    override fun reportPromptAction(reviewPromptMetricsData: ReviewPromptMetricsData) {
        val pagePromptText = reviewPromptMetricsData.pagePromptText
        val pagePromptNumber = reviewPromptMetricsData.pagePromptNumber
        val pageActionType = reviewPromptMetricsData.pageActionType

        val eventData = hashMapOf<String, Any?>()
        eventData["page.prompt_text"] = pagePromptText
        eventData["page.prompt_number"] = pagePromptNumber
        eventData["page.action_type"] = pageActionType
        adobeHelper.report("App Ratings Prompt Action", eventData)
    }
}
