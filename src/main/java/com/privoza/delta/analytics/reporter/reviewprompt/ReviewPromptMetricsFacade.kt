/*
 * Fans each review-prompt event out to a list of reporters, so one call on the facade records the
 * same ReviewPromptMetricsData with every back end in that list. The injected no-argument
 * constructor builds the list itself, while the primary constructor accepts any list.
 */
package com.privoza.delta.analytics.reporter.reviewprompt

import com.privoza.delta.analytics.metrics.adobe.AdobeHelper
import com.privoza.delta.analytics.metrics.composite.provideAnalyticsFacade
import com.privoza.delta.analytics.model.ReviewPromptMetricsData
import javax.inject.Inject

/**
 *  Review prompt analytics facade, that calls tracks on all reporter classes.
 */
class ReviewPromptMetricsFacade(val reporters: List<ReviewPromptMetricsEvent>) : ReviewPromptMetricsEvent {

    @Inject
    constructor() : this(getReporterList())

    override fun trackAppRatingsPrompt(reviewPromptMetricsData: ReviewPromptMetricsData) {
        reporters.forEach {
            it.trackAppRatingsPrompt(reviewPromptMetricsData)
        }
    }

    override fun trackAppRatingsPromptAction(reviewPromptMetricsData: ReviewPromptMetricsData) {
        reporters.forEach {
            it.trackAppRatingsPromptAction(reviewPromptMetricsData)
        }
    }

    companion object {

        /**
         * Segment comes first, then Adobe; forEach stops at the first reporter that throws, so
         * Adobe would then get nothing.
         */
        private fun getReporterList(): List<ReviewPromptMetricsEvent> =
            listOf(
                SegmentReviewPromptMetricsReporter(provideAnalyticsFacade()),
                AdobeReviewPromptMetricsReporter(AdobeHelper.getInstance())
            )
    }

}
