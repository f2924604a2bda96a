package review

import app.prefs.PreferenceStore

abstract class ReviewPromptStateFactory {

  companion object {
    @JvmStatic
    fun createDefaultState(cache: PreferenceStore): ReviewPromptState {
      // Viewed seconds always start at zero; only the shown flag is restored from the store.
      return ReviewPromptState(
          contentViewedSeconds = 0,
          isReviewPromptShown = cache.getBoolean("reviewPromptHasBeenShown", false)
      )
    }
  }
}
