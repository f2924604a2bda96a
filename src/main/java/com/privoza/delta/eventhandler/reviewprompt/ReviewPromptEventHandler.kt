package com.privoza.delta.eventhandler.reviewprompt

import com.privoza.delta.analytics.model.ReviewPromptNumber

/**
 * Service for handling business logic related to review prompt events
 */
interface ReviewPromptEventHandler {

    /**
     * tracks the display review prompt event
     */
    fun trackEventReviewPromptShown(promptTitle: String, promptNumber: ReviewPromptNumber)

    /**
     * tracks the positive review prompt event
     */
    fun trackEventReviewPromptPositiveAction(promptTitle: String, promptNumber: ReviewPromptNumber)

    /**
     * tracks the negative review prompt event
     */
    fun trackEventReviewPromptNegativeAction(promptTitle: String, promptNumber: ReviewPromptNumber)
}
