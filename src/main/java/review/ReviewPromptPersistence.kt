package review

import app.prefs.PreferenceStore
import com.privoza.delta.common.policies.Policy
import io.reactivex.disposables.Disposable

class ReviewPromptPersistence(
  private val reviewPromptInteractor: ReviewPromptInteractor,
  private val cache: PreferenceStore
): Policy {
  /**
   * Writes the shown flag on every distinct state; the caller owns the returned subscription.
   */
  override fun apply(): Disposable {
    return reviewPromptInteractor.stateObservable
      .subscribe { state ->
        cache.putBoolean("reviewPromptHasBeenShown", state.isReviewPromptShown)
      }
  }
}
