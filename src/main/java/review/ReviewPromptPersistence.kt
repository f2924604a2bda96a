/*
 * Saves the shown flag under "reviewPromptHasBeenShown" on each distinct state. The relay's replay
 * writes the current value at once, and writes stop when the Disposable is disposed.
 */
package review

import com.privoza.delta.common.persistence.KeyValueCache
import com.privoza.delta.common.policies.Policy
import io.reactivex.disposables.Disposable

class ReviewPromptPersistence(
  private val reviewPromptInteractor: ReviewPromptInteractor,
  private val cache: KeyValueCache
): Policy {
  override fun apply(): Disposable {
    return reviewPromptInteractor.stateObservable
      .subscribe { state ->
        cache.saveBooleanValue("reviewPromptHasBeenShown", state.isReviewPromptShown)
      }
  }
}
