/*
 * Chooses a token storage by feature flag and exposes its access token for injection.
 */
package app.di6

import android.content.SharedPreferences
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import auth.token.InMemoryTokenStorage
import auth.token.PersistentTokenStorage
import auth.token.TokenStorage
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.common.jwt.JwtAccessToken

object TokenStorageProvider {
    fun createTokenStorage(
        featureFlagReader: FeatureFlagReader,
        sharedPreferences: SharedPreferences,
        secureSharedPrefs: SharedPreferences,
        jsonParser: JsonConverter
    ): TokenStorage {
        // With profile persistence on, tokens go to PersistentTokenStorage, which is backed by
        // both the plain and the secure preferences. Otherwise the single InMemoryTokenStorage
        // object is returned.
        val factory = if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.PROFILE_PERSISTENCE_ENABLED)) {
            PersistentTokenStorage(sharedPreferences, secureSharedPrefs, jsonParser)
        } else {
            InMemoryTokenStorage
        }
        return factory
    }

    /**
     * Reads accessToken when called, so the result is whatever the storage holds at that moment.
     */
    fun extractAccessToken(tokenStorage: TokenStorage): JwtAccessToken = tokenStorage.accessToken
}
