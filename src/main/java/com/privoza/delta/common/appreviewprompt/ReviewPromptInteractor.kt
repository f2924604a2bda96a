/*
 * Holds the app-wide review prompt state in a relay that replays its latest value, and decides
 * from that state whether the prompt may be shown. Every setter reads the current state, copies it
 * with one field changed and pushes the copy. Subscribers to state therefore see each distinct
 * change in order, starting with the initial one.
 */
package com.privoza.delta.common.appreviewprompt

import com.privoza.delta.common.inject.InitialState
import com.privoza.delta.inject.ApplicationScope
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import javax.inject.Inject
import timber.log.Timber

@ApplicationScope
class ReviewPromptInteractor @Inject constructor(
    @InitialState initialState: ReviewPromptState
) {
    private val relay: Relay<ReviewPromptState> = BehaviorRelay.createDefault(initialState)

    /**
     * Data class equality drops emissions where neither field changed.
     */
    val state: Observable<ReviewPromptState> = relay.distinctUntilChanged()

    /**
     * Returns at once because the relay always holds a value.
     */
    val currentState: ReviewPromptState get() = state.blockingFirst()

    fun shouldShowReviewPrompt(secondsContentViewedThreshold: Int): Boolean {
        val reviewPromptState = currentState
        // The check is strictly greater: 30 seconds viewed against a threshold of 30 gives false,
        // and 31 gives true.
        val minimumContentWatched = reviewPromptState.contentViewedSeconds > secondsContentViewedThreshold
        val promptNotShownBefore = !reviewPromptState.reviewPromptHasBeenShown

        Timber.tag(TAG).d("shouldShowReviewPrompt: contentViewedSeconds = '${reviewPromptState.contentViewedSeconds}', secondsContentViewedThreshold = '$secondsContentViewedThreshold', and reviewPromptHasBeenShown = '${reviewPromptState.reviewPromptHasBeenShown}'")
        Timber.tag(TAG).d("shouldShowReviewPrompt: minimumContentWatched = '$minimumContentWatched', promptNotShownBefore = '$promptNotShownBefore'")

        return minimumContentWatched && promptNotShownBefore
    }

    fun addSecondsContentViewed(secondsToAdd: Int) {
        setSecondsContentViewed(currentState.contentViewedSeconds + secondsToAdd)
    }

    fun setSecondsContentViewed(value: Int) {
        relay.accept(currentState.copy(contentViewedSeconds = value))
    }

    fun setReviewPromptHasBeenShown(value: Boolean) {
        relay.accept(currentState.copy(reviewPromptHasBeenShown = value))
    }

    companion object {
        private const val TAG = "ReviewPromptInteractor"
    }
}
