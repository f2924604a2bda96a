/*
 * Keeps the persisted favorites in step with the in-memory favorites of the current profile. All
 * three dependencies are Lazy, so the interactors and delegate are resolved only when apply()
 * runs. Saving continues until the returned Disposable is disposed.
 */
package com.privoza.delta.profile.policy

import com.privoza.delta.common.policies.Policy
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.profile.ProfileFavoritesInteractor
import com.privoza.delta.profile.ProfilePersistenceDelegate
import com.privoza.delta.profile.wheneverProfileChanges
import dagger.Lazy
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

class FavoritesPersistencePolicy @Inject constructor(
        private val accountInteractor: Lazy<ProfileAccountInteractor>,
        private val favoritesInteractor: Lazy<ProfileFavoritesInteractor>,
        private val delegate: Lazy<ProfilePersistenceDelegate>
) : Policy {

    /**
     * Saves the latest favorites under the current profileId whenever either changes, once both
     * have emitted.
     */
    override fun apply(): Disposable {
        // combineLatest waits for both sources to emit; after that, a new profile emission
        // rewrites the current favorites under the new profileId.
        return Observables.combineLatest(favoritesInteractor.get().favoritesState, accountInteractor.get().wheneverProfileChanges()
        ).subscribe { (favorites, profile) ->
            delegate.get().saveFavorites(profile.profileId, favorites)
        }
    }
}
