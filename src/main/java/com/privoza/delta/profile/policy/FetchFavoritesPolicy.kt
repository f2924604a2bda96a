package com.privoza.delta.profile.policy

import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.profile.ProfileFavoritesInteractor
import com.privoza.delta.profile.VelsaVioProfileApiRxWrapper
import com.privoza.delta.profile.wheneverProfileChanges
import dagger.Lazy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Fetches the favorites of each newly logged-in profile, and refetches them after local saves and
 * removals settle.
 */
class FetchFavoritesPolicy @Inject constructor(
        private val accountInteractor: Lazy<ProfileAccountInteractor>,
        private val favoritesInteractor: Lazy<ProfileFavoritesInteractor>,
        private val accessTokenInteractor: Lazy<AccessTokenInteractor>,
        private val profileApi: Lazy<VelsaVioProfileApiRxWrapper>
) : Policy {

    override fun apply(): Disposable {
        // The profile API is given the current token first, so the fetch is made for the profile
        // that just changed; fetch errors are dropped and the stream keeps running.
        val profileFetch = accountInteractor.get()
            .wheneverProfileChanges()
            .filter { it.isLoggedIn }
            .flatMapCompletable {
                profileApi.get().updateJwtAccessToken(accessTokenInteractor.get().currentState.accessToken)
                favoritesInteractor.get().getFavorites().ignoreElement().onErrorComplete()
            }
            .subscribe()

        return CompositeDisposable(profileFetch, favoritesInteractor.get().fetchFavoritesAfterUpdatesWithDelay())
    }
}
