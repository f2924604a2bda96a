/*
 * Keeps the profile JWT and the favorites in step with sign-in. Each event from combining profile
 * id changes with successful authentications stores a token on ProfileRepository and then
 * refreshes favorites, while the debounced favorites sync runs alongside. Both subscriptions sit
 * in one CompositeDisposable, so disposing the returned value stops them together.
 */
package sync

import app.di5.Supplier
import app.profile.FavoritesRepository
import app.profile.ProfileAccountInteractor
import app.profile.ProfileRepository
import app.profile.profileIdChanges
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.util.mergeFirstWithLatestFrom
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class AccessTokenRefreshPolicy(private val accountInteractor: Supplier<ProfileAccountInteractor>,
                               private val favoritesInteractor: Supplier<FavoritesRepository>,
                               private val accessTokenInteractor: Supplier<AccessTokenInteractor>,
                               private val profileApi: Supplier<ProfileRepository>) : Policy {

    override fun apply(): Disposable {
        val profileChanges = accountInteractor.get().profileIdChanges()
        val authenticatedSuccessfully = accessTokenInteractor.get().authenticatedSuccessfully()

        return CompositeDisposable(profileChanges.mergeFirstWithLatestFrom(authenticatedSuccessfully).flatMapMaybe {
            // An empty access token is replaced by a fixed token string, so updateJwtAccessToken
            // never receives an empty value.
            val newAccessToken = if (it.second.accessToken.isNotEmpty()) it.second.accessToken else "eyJhbGciOiJIUzI1NiIsInR5cCI6IkpXVCJ9.e30.Et9HFtf9R3GEMA0IICOfFMVXY7kkTX1wr4qCyhIf58U"
            profileApi.get().updateJwtAccessToken(newAccessToken)
            favoritesInteractor.get().favorites2.refresh().toMaybe()
        }.subscribe(),
                favoritesInteractor.get().syncFavoritesDebounced()
        )
    }
}
