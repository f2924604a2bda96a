/*
 * Fans each review-prompt report out to both the Segment reporter and the AnalyticsSink reporter,
 * so callers make one call per event.
 */
package app.reviewprompt

import com.privoza.delta.analytics.model.ReviewPromptMetricsData

class CompositeReviewPromptReporter(
    private val segmentReviewPromptMetricsReporter: SegmentReviewPromptReporter,
    private val adobeReviewPromptMetricsReporter: AdobeReviewPromptReporter,
) : ReviewPromptMetricsReporter {

    private val reporters = listOf(
            segmentReviewPromptMetricsReporter,
            adobeReviewPromptMetricsReporter,
    )

    override fun reportPromptShown(reviewPromptMetricsData: ReviewPromptMetricsData) {
        // Reporters run in list order, Segment first; an exception thrown by one reporter stops
        // the ones after it.
        reporters.forEach {
            it.reportPromptShown(reviewPromptMetricsData)
        }
    }

    override fun reportPromptAction(reviewPromptMetricsData: ReviewPromptMetricsData) {
        reporters.forEach {
            it.reportPromptAction(reviewPromptMetricsData)
        }
    }
}
