/*
 * Supplies the interactor's starting state: the viewed-seconds counter starts at 0 on every
 * creation, while the shown flag is read back from the key-value cache and defaults to false.
 */
package com.privoza.delta.common.appreviewprompt

import com.privoza.delta.common.inject.InitialState
import com.privoza.delta.common.persistence.KeyValueCache
import dagger.Module
import dagger.Provides

const val REVIEW_PROMPT_HAS_BEEN_SHOWN = "reviewPromptHasBeenShown"

@Module
abstract class ReviewPromptModule {

    companion object {
        @JvmStatic
        @Provides
        @InitialState
        fun provideReviewPromptState(cache: KeyValueCache) =
            ReviewPromptState(
                contentViewedSeconds = 0,
                reviewPromptHasBeenShown = cache.getBooleanValue(REVIEW_PROMPT_HAS_BEEN_SHOWN, false)
            )
    }
}
