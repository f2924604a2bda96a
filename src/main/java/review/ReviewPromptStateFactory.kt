/*
 * Builds the starting state: zero viewed seconds, plus the persisted shown flag, which defaults to
 * false.
 */
package review

import com.privoza.delta.common.persistence.KeyValueCache

abstract class ReviewPromptStateFactory {

  companion object {
    @JvmStatic
    fun createDefaultState(cache: KeyValueCache): ReviewPromptState {
      return ReviewPromptState(
          0,
          cache.getBooleanValue("reviewPromptHasBeenShown", false)
      )
    }
  }
}
