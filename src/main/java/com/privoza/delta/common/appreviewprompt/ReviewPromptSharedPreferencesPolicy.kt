/*
 * Persists the shown flag by writing it to the cache on every distinct state emission, including
 * the replayed initial one; writes stop once the returned Disposable is disposed.
 */
package com.privoza.delta.common.appreviewprompt

import com.privoza.delta.common.persistence.KeyValueCache
import com.privoza.delta.common.policies.Policy
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class ReviewPromptSharedPreferencesPolicy @Inject constructor(
    private val reviewPromptInteractor: ReviewPromptInteractor,
    private val cache: KeyValueCache
) : Policy {
    override fun apply(): Disposable {
        return reviewPromptInteractor.state.subscribe {
            cache.saveBooleanValue(REVIEW_PROMPT_HAS_BEEN_SHOWN, it.reviewPromptHasBeenShown)
        }
    }
}
