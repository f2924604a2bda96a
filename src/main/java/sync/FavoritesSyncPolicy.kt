/*
 * Persists favorites per profile. Whenever ObservableCombiner emits a pair of favorites and
 * profile, the favorites are stored under that profile's id through PersistenceDelegate.
 */
package sync

import app.di5.Supplier
import app.profile.FavoritesRepository
import app.profile.PersistenceDelegate
import app.profile.ProfileAccountInteractor
import app.profile.profileIdChanges
import app.util5.ObservableCombiner
import com.privoza.delta.common.policies.Policy
import io.reactivex.disposables.Disposable

class FavoritesSyncPolicy(private val accountInteractor: Supplier<ProfileAccountInteractor>,
                          private val favoritesInteractor: Supplier<FavoritesRepository>,
                          private val delegate: Supplier<PersistenceDelegate>) : Policy {

    override fun apply(): Disposable {
        val favoritesChanges = favoritesInteractor.get().favoritesChanges
        val profileChanges = accountInteractor.get().profileIdChanges()
        // pair.first is the favorites value and pair.second is the profile; the delegate supplier
        // is read on each emission, not once.
        return ObservableCombiner.combine(favoritesChanges, profileChanges).subscribe { pair ->
            delegate.get().storeFavorites(pair.second.profileId(), pair.first)
        }
    }

}
