/*
 * Puts token storage and the starting access token into the dependency graph. The
 * PROFILE_PERSISTENCE_ENABLED flag picks the storage: when on, a preference helper backed by the
 * plain and secure shared preferences and the JSON parser; when off, the no-storage object. The
 * initial-state token is read from whichever storage was chosen.
 */
package com.privoza.delta.common.inject

import android.content.SharedPreferences

import com.privoza.delta.common.JsonParser
import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.common.jwt.TokenNoStorage
import com.privoza.delta.common.jwt.TokenPreferenceHelper
import com.privoza.delta.common.jwt.TokenStorage
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader

import dagger.Module
import dagger.Provides
import dagger.Reusable

import kotlin.jvm.JvmStatic

@Module
abstract class AccessTokenModule {

    @Module
    companion object {

        @Provides
        @Reusable
        @InitialState
        @JvmStatic
        fun provideInitialState(tokenStorage: TokenStorage): JwtAccessToken {
            return tokenStorage.retrieveToken()
        }

        @Provides
        @Reusable
        @JvmStatic
        fun provideTokenStorage(
                featureFlagReader: FeatureFlagReader,
                sharedPreferences: SharedPreferences,
                @SecureSharedPrefs secureSharedPrefs: SharedPreferences,
                jsonParser: JsonParser): TokenStorage {
            // The flag is read when Dagger creates the storage, and Reusable lets Dagger keep that
            // instance, so a later flag change may not reach it.
            return if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.PROFILE_PERSISTENCE_ENABLED)) {
                TokenPreferenceHelper(sharedPreferences, secureSharedPrefs, jsonParser)
            } else {
                TokenNoStorage
            }
        }
    }
}
