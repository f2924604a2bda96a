/*
 * Implements review-prompt tracking by logging each call to Timber under a fixed tag and
 * forwarding a ReviewPromptMetricsData to the review-prompt metrics facade. Showing a prompt goes
 * to trackAppRatingsPrompt without an action type. The positive and negative answers both go to
 * trackAppRatingsPromptAction and differ only in attaching YES or NO.
 */
package com.privoza.delta.eventhandler.reviewprompt

import com.privoza.delta.analytics.model.ReviewPromptActionType
import com.privoza.delta.analytics.model.ReviewPromptMetricsData
import com.privoza.delta.analytics.model.ReviewPromptNumber
import com.privoza.delta.analytics.reporter.reviewprompt.ReviewPromptMetricsFacade

import javax.inject.Inject

import timber.log.Timber

class ReviewPromptEventHandlerImpl @Inject constructor(
    private val reviewPromptMetricsFacade: ReviewPromptMetricsFacade
) : ReviewPromptEventHandler {

    override fun trackEventReviewPromptShown(promptTitle: String, promptNumber: ReviewPromptNumber) {
        Timber.tag(TAG).d("trackEventReviewPromptShown($promptTitle, $promptNumber)")
        // The positional arguments fill only the prompt text and number, so pageActionType keeps
        // the data class's default for the shown event.
        reviewPromptMetricsFacade.trackAppRatingsPrompt(
            ReviewPromptMetricsData(promptTitle, promptNumber)
        )
    }

    override fun trackEventReviewPromptPositiveAction(promptTitle: String, promptNumber: ReviewPromptNumber) {
        // The debug line includes the action type, so the logs show which answer was recorded.
        Timber.tag(TAG).d("trackEventReviewPromptPositiveAction($promptTitle, $promptNumber, ${ReviewPromptActionType.YES})")
        reviewPromptMetricsFacade.trackAppRatingsPromptAction(
            ReviewPromptMetricsData(
                pagePromptText = promptTitle,
                pagePromptNumber = promptNumber,
                pageActionType = ReviewPromptActionType.YES
            )
        )
    }

    override fun trackEventReviewPromptNegativeAction(promptTitle: String, promptNumber: ReviewPromptNumber) {
        Timber.tag(TAG).d("trackEventReviewPromptNegativeAction($promptTitle, $promptNumber, ${ReviewPromptActionType.NO})")
        reviewPromptMetricsFacade.trackAppRatingsPromptAction(
            ReviewPromptMetricsData(
                pagePromptText = promptTitle,
                pagePromptNumber = promptNumber,
                pageActionType = ReviewPromptActionType.NO
            )
        )
    }

    companion object {
        /**
         * Every Timber call in this class logs under this tag.
         */
        private const val TAG = "ReviewPromptEventHandlerImpl"
    }
}
