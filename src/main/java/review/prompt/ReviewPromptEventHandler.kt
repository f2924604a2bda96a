/*
 * Turns review prompt events (shown, yes or no) into ReviewPromptMetricsData and hands them to the
 * CompositeReviewPromptReporter passed in. Each method writes a trace log line under a fixed tag,
 * then reports. Shown events go through reportPromptShown with only title and number; both answer
 * methods go through reportPromptAction and differ only in the action type.
 */
package review.prompt

import com.privoza.delta.analytics.model.ReviewPromptActionType
import com.privoza.delta.analytics.model.ReviewPromptMetricsData
import com.privoza.delta.analytics.model.ReviewPromptNumber
import app.reviewprompt.CompositeReviewPromptReporter
import logging.Logger2

class ReviewPromptEventHandler(private val reviewPromptMetricsFacade: CompositeReviewPromptReporter) {

    fun trackShown(promptTitle: String, promptNumber: ReviewPromptNumber) {
        Logger2.appLogger.forTag(TAG).logTrace("trackEventReviewPromptShown($promptTitle, $promptNumber)")
        // No action type is given for a shown event.
        reviewPromptMetricsFacade.reportPromptShown(ReviewPromptMetricsData(promptTitle, promptNumber))
    }

    fun trackPositiveAction(promptTitle: String, promptNumber: ReviewPromptNumber) {
        val action = ReviewPromptActionType.YES
        Logger2.appLogger.forTag(TAG).logTrace("trackEventReviewPromptPositiveAction($promptTitle, $promptNumber, $action)")
        reviewPromptMetricsFacade.reportPromptAction(
            ReviewPromptMetricsData(
                pagePromptText = promptTitle,
                pagePromptNumber = promptNumber,
                pageActionType = action
            )
        )

    }

    fun trackNegativeAction(promptTitle: String, promptNumber: ReviewPromptNumber) {
        val action = ReviewPromptActionType.NO
        Logger2.appLogger.forTag(TAG).logTrace("trackEventReviewPromptNegativeAction($promptTitle, $promptNumber, $action)")
        reviewPromptMetricsFacade.reportPromptAction(
            ReviewPromptMetricsData(
                pagePromptText = promptTitle,
                pagePromptNumber = promptNumber,
                pageActionType = action
            )
        )
    }

    companion object {
        /**
         * The tag string differs from the class name; log filters must use this value.
         */
        private const val TAG = "ReviewPromptEventHandlerImpl"
    }
}
