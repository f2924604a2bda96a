package review

import h40.a_2
import lv0.m_2
import rl0.b_2
import rl0.d_2

/*
 * Holds the review prompt state and the operations on it
 */
class ReviewPromptInteractor(initialState: ReviewPromptState) {

  companion object {
    private const val TAG = "ReviewPromptInteractor"
  }

  /**
   * The relay is seeded with the initial state, so getState can read the current value at once.
   */
  private val relay: d_2<ReviewPromptState> = b_2.h<ReviewPromptState>(initialState)
  /**
   * Repeated equal states are dropped, so subscribers only see real changes.
   */
  private val state = relay.distinctUntilChanged()

  val stateObservable: m_2<ReviewPromptState>
    get() = state

  /**
   * Adds to the current total, e.g. 30 viewed plus 15 gives 45.
   */
  fun addViewedSeconds(secondsToAdd: Int) =
    setContentViewedSeconds(getState().contentViewedSeconds + secondsToAdd)

  /**
   * Reads the latest state synchronously; every update below is built from this copy and is not
   * atomic.
   */
  fun getState(): ReviewPromptState = state.blockingFirst()

  fun setReviewPromptShown(isReviewPromptShown: Boolean) {
    relay.accept(getState().copy(isReviewPromptShown = isReviewPromptShown))
  }

  fun setContentViewedSeconds(secondsViewed: Int) {
    relay.accept(getState().copy(contentViewedSeconds = secondsViewed))
  }

  fun shouldShowReviewPrompt(secondsContentViewedThreshold: Int): Boolean {
    val state = getState()
    // Strictly greater: with a threshold of 60, exactly 60 seconds is not enough.
    val minimumContentWatched = state.contentViewedSeconds > secondsContentViewedThreshold
    val promptNotShownBefore = !state.isReviewPromptShown
    a_2.b.o(TAG).f("shouldShowReviewPrompt: contentViewedSeconds = '${state.contentViewedSeconds}', secondsContentViewedThreshold = '$secondsContentViewedThreshold', and reviewPromptHasBeenShown = '${state.isReviewPromptShown}'")
    a_2.b.o(TAG).f("shouldShowReviewPrompt: minimumContentWatched = '$minimumContentWatched', promptNotShownBefore = '$promptNotShownBefore'")
    return minimumContentWatched && promptNotShownBefore
  }
}
