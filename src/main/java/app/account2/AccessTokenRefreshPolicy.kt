/*
 * Keeps a suspending task running that watches access-token emissions and, each time the profile
 * is subscribed, republishes the live screen and clears the EPG grid cache.
 */
package app.account2

import app.auth.AccessTokenInteractor
import app.epg.EpgGridCache
import app.di5.Supplier
import app.livescreen.LiveScreenRefresher
import app.network3.ProfileManager
import app.startup6.SuspendTask
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.reactive.asFlow

class AccessTokenRefreshPolicy(
    private val accessTokenInteractor: Supplier<AccessTokenInteractor>,
    private val profileManager: Supplier<ProfileManager>,
    private val epgGridCacheProvider: Supplier<EpgGridCache>
) : SuspendTask {

    override suspend fun execute() {
        // execute stays suspended while the token stream is collected, so it only returns once
        // that stream completes or fails.
        coroutineScope {
            accessTokenInteractor.get().observeAccessToken().asFlow().collect {
                // Subscription state is read again on every token emission, so a token change for
                // a profile that is not subscribed leaves both caches untouched.
                if (profileManager.get().isSubscribed) {
                    LiveScreenRefresher.republishLiveScreen()
                    epgGridCacheProvider.get().clear()
                }
            }
        }
    }
}
