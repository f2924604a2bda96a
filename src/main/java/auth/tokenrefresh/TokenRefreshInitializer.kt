/*
 * Keeps the access token fresh: once applied to a coroutine scope, it collects the token state
 * stream on the default dispatcher. For each token that carries a refresh token while the profile
 * is authenticated, it waits until that token's expiration and then runs the refresh use case,
 * unless the DISABLE_REFRESH_POLICY flag is on.
 */
package auth.tokenrefresh

import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.application.coroutine.ScopeConfigurer
import com.privoza.delta.common.jwt.JwtAccessToken
import dagger.Lazy
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import app.network3.ProfileManager
import refresh.RefreshTokenUseCase
import app.epg.items.Clock2
import com.privoza.delta.common.jwt.AccessTokenInteractor

class TokenRefreshInitializer constructor(
        private val accessTokenInteract: Lazy<AccessTokenInteractor>,
        private val dataProvider: Lazy<Clock2>,
        private val refreshTokenUseCase: Lazy<RefreshTokenUseCase>,
        private val featureFlagReader: Lazy<FeatureFlagReader>,
        private val dispatcherProvider: Lazy<CoroutineDispatchers>,
        private val profileManager: Lazy<ProfileManager>
) : ScopeConfigurer {

    override fun CoroutineScope.apply() {
        launch(dispatcherProvider.get().defaultDispatcher) {
            val accessTokens = accessTokenInteract.get().state
                    .asFlow()
            // A newer token cancels the refresh still waiting for the previous one.
            accessTokens
                    .collectLatest { accessToken ->
                        if (isRefreshEnabled(accessToken)) {
                            scheduleRefresh(accessToken)
                        }
                    }
        }
    }

    /**
     * Checked for each emitted token, so a token emitted while logged out, or one with an empty
     * refresh token, never schedules a refresh.
     */
    private fun isRefreshEnabled(accessToken: JwtAccessToken) =
            accessToken.refreshToken.isNotEmpty() && profileManager.get().isAuthenticated

    private suspend fun scheduleRefresh(accessToken: JwtAccessToken) {
        // Example: expiration 10_000 and clock 7_000 give a 3_000 wait; clock 12_000 gives -2_000,
        // clamped to 0, so an already expired token is refreshed at once.
        val timeLeftToRefreshToken =
                accessToken.accessTokenExpiration - dataProvider.get().getTimeMillis()
        val refreshDelay = timeLeftToRefreshToken.coerceAtLeast(0)
        if (refreshDelay > 0) {
            delay(refreshDelay)
        }
        // The flag is read after the wait, so its value at expiry time decides whether the refresh
        // runs.
        if (!featureFlagReader.get().isFeatureEnabled(FeatureFlagKey.DISABLE_REFRESH_POLICY)) {
            refreshTokenUseCase.get().execute(Unit)
        }
    }
}
