/*
 * Keeps the review prompt state, viewed seconds plus a shown flag, in a BehaviorRelay seeded with
 * the initial state. Each setter reads the current state synchronously and pushes a copy with one
 * field replaced. Subscribers only see states that differ from the previous one.
 */
package review

import timber.log.Timber
import io.reactivex.Observable
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay

/*
 * Holds the review prompt state and the operations on it
 */
class ReviewPromptInteractor(initialState: ReviewPromptState) {

  companion object {
    private const val TAG = "ReviewPromptInteractor"
  }

  private val relay: Relay<ReviewPromptState> = BehaviorRelay.createDefault<ReviewPromptState>(initialState)
  /**
   * distinctUntilChanged compares states by equality, so re-accepting an equal state emits
   * nothing.
   */
  private val state = relay.distinctUntilChanged()

  val stateObservable: Observable<ReviewPromptState>
    get() = state

  /**
   * Builds on the current total, for example 30 viewed plus 15 stores 45.
   */
  fun addViewedSeconds(secondsToAdd: Int) =
    setContentViewedSeconds(getState().contentViewedSeconds + secondsToAdd)

  /**
   * blockingFirst returns immediately, because the BehaviorRelay replays its latest value to each
   * new subscriber.
   */
  fun getState(): ReviewPromptState = state.blockingFirst()

  fun setReviewPromptShown(isReviewPromptShown: Boolean) {
    relay.accept(getState().let { it.copy(it.contentViewedSeconds, isReviewPromptShown) })
  }

  fun setContentViewedSeconds(secondsViewed: Int) {
    relay.accept(getState().let { it.copy(secondsViewed, it.isReviewPromptShown) })
  }

  fun shouldShowReviewPrompt(secondsContentViewedThreshold: Int): Boolean {
    val state = getState()
    // The comparison is strict: with a threshold of 60, 60 seconds gives false and 61 gives true.
    val minimumContentWatched = state.contentViewedSeconds > secondsContentViewedThreshold
    val promptNotShownBefore = !state.isReviewPromptShown
    Timber.tag(TAG).v("shouldShowReviewPrompt: contentViewedSeconds = '${state.contentViewedSeconds}', secondsContentViewedThreshold = '$secondsContentViewedThreshold', and reviewPromptHasBeenShown = '${state.isReviewPromptShown}'")
    Timber.tag(TAG).v("shouldShowReviewPrompt: minimumContentWatched = '$minimumContentWatched', promptNotShownBefore = '$promptNotShownBefore'")
    return minimumContentWatched && promptNotShownBefore
  }
}
