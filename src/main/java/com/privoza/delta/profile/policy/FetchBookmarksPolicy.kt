package com.privoza.delta.profile.policy

import com.privoza.delta.common.policies.Policy
import com.privoza.delta.profile.VelsaVioBookmarkManager
import dagger.Lazy
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Loads the profile's bookmarks once when applied; a failed fetch leaves the bookmarks as they are.
 */
class FetchBookmarksPolicy @Inject constructor(
        private val velsaVioBookmarkManager: Lazy<VelsaVioBookmarkManager>
) : Policy {

    override fun apply(): Disposable {
        return velsaVioBookmarkManager.get()
            .fetchBookmarks()
            .onErrorComplete()
            .subscribe()
    }
}
