/*
 * Supplies TokenStorage by passing a FeatureFlagReader, two SharedPreferences objects and a
 * JsonParser to the static AccessTokenModule.provideTokenStorage; the companion-based factory in
 * this package does the same through AccessTokenModule.Companion. The four providers are fixed at
 * create() time, and nothing is resolved until get(). get() pulls one value from each provider and
 * funnels them through the null-checked provideTokenStorage.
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
public final class AccessTokenModule_ProvideTokenStorageFactory implements Factory<TokenStorage> {
    private final Provider<FeatureFlagReader> featureFlagReaderProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    // This provider supplies the store bound under the SecureSharedPrefs qualifier listed in the
    // class metadata.
    private final Provider<SharedPreferences> secureSharedPrefsProvider;

    private final Provider<JsonParser> jsonParserProvider;

    public AccessTokenModule_ProvideTokenStorageFactory(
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
        // Argument order is the only thing separating the two SharedPreferences values, because
        // both have the same type; reordering them here or in create() would still compile.
        return provideTokenStorage(featureFlagReaderProvider.get(), sharedPreferencesProvider.get(), secureSharedPrefsProvider.get(), jsonParserProvider.get());
    }

    public static AccessTokenModule_ProvideTokenStorageFactory create(
            Provider<FeatureFlagReader> featureFlagReaderProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<SharedPreferences> secureSharedPrefsProvider,
            Provider<JsonParser> jsonParserProvider) {
        return new AccessTokenModule_ProvideTokenStorageFactory(featureFlagReaderProvider, sharedPreferencesProvider, secureSharedPrefsProvider, jsonParserProvider);
    }

    public static TokenStorage provideTokenStorage(FeatureFlagReader featureFlagReader,
                                                   SharedPreferences sharedPreferences, SharedPreferences secureSharedPrefs, JsonParser jsonParser) {
        // A null result from the module becomes a NullPointerException here, so no caller receives
        // a null TokenStorage.
        return Preconditions.checkNotNullFromProvides(AccessTokenModule.provideTokenStorage(featureFlagReader, sharedPreferences, secureSharedPrefs, jsonParser));
    }
}
