/*
 * Supplies TokenStorage by passing a FeatureFlagReader, a plain SharedPreferences, a secure
 * SharedPreferences and a JsonParser to AccessTokenModule.Companion.provideTokenStorage. create()
 * only records the four providers. Each get() resolves all four at call time, left to right, and
 * hands them to the static provideTokenStorage, which null-checks the module's result.
 */
package com.privoza.delta.common.inject;

import android.content.SharedPreferences;

import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.jwt.TokenStorage;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata({
        "com.privoza.delta.common.inject.SecureSharedPrefs"
})
@DaggerGenerated
public final class AccessTokenModule_Companion_ProvideTokenStorageFactory implements Factory<TokenStorage> {
    private final Provider<FeatureFlagReader> featureFlagReaderProvider;

    // Plain SharedPreferences dependency; it has the same type as the secure one below, so only
    // argument position tells them apart.
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    // Resolved under the SecureSharedPrefs qualifier listed on the class, which is how the graph
    // picks a different store for this parameter.
    private final Provider<SharedPreferences> secureSharedPrefsProvider;

    private final Provider<JsonParser> jsonParserProvider;

    public AccessTokenModule_Companion_ProvideTokenStorageFactory(
            Provider<FeatureFlagReader> featureFlagReaderProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<SharedPreferences> secureSharedPrefsProvider,
            Provider<JsonParser> jsonParserProvider) {
        this.featureFlagReaderProvider = featureFlagReaderProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.secureSharedPrefsProvider = secureSharedPrefsProvider;
        this.jsonParserProvider = jsonParserProvider;
    }

    @Override
    public TokenStorage get() {
        // Keep the argument order: swapping the two SharedPreferences values would still compile
        // but would hand the module the wrong store.
        return provideTokenStorage(featureFlagReaderProvider.get(), sharedPreferencesProvider.get(), secureSharedPrefsProvider.get(), jsonParserProvider.get());
    }

    public static AccessTokenModule_Companion_ProvideTokenStorageFactory create(
            Provider<FeatureFlagReader> featureFlagReaderProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<SharedPreferences> secureSharedPrefsProvider,
            Provider<JsonParser> jsonParserProvider) {
        return new AccessTokenModule_Companion_ProvideTokenStorageFactory(featureFlagReaderProvider, sharedPreferencesProvider, secureSharedPrefsProvider, jsonParserProvider);
    }

    public static TokenStorage provideTokenStorage(FeatureFlagReader featureFlagReader,
                                                   SharedPreferences sharedPreferences, SharedPreferences secureSharedPrefs, JsonParser jsonParser) {
        // A null result from the module is turned into a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(AccessTokenModule.Companion.provideTokenStorage(featureFlagReader, sharedPreferences, secureSharedPrefs, jsonParser));
    }
}
