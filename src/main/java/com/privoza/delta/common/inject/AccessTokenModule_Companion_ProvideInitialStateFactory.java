/*
 * Supplies the JwtAccessToken qualified as InitialState by handing a TokenStorage to
 * AccessTokenModule.Companion.provideInitialState. The graph passes a TokenStorage provider into
 * create(). Each get() resolves that storage and routes it through the static provideInitialState,
 * which wraps the module call in a null check.
 */
package com.privoza.delta.common.inject;

import com.privoza.delta.common.jwt.JwtAccessToken;
import com.privoza.delta.common.jwt.TokenStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata({
        "com.privoza.delta.common.inject.InitialState"
})
@DaggerGenerated
public final class AccessTokenModule_Companion_ProvideInitialStateFactory implements Factory<JwtAccessToken> {
    private final Provider<TokenStorage> tokenStorageProvider;

    public AccessTokenModule_Companion_ProvideInitialStateFactory(
            Provider<TokenStorage> tokenStorageProvider) {
        this.tokenStorageProvider = tokenStorageProvider;
    }

    @Override
    public JwtAccessToken get() {
        return provideInitialState(tokenStorageProvider.get());
    }

    public static AccessTokenModule_Companion_ProvideInitialStateFactory create(
            Provider<TokenStorage> tokenStorageProvider) {
        return new AccessTokenModule_Companion_ProvideInitialStateFactory(tokenStorageProvider);
    }

    public static JwtAccessToken provideInitialState(TokenStorage tokenStorage) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
        // missing initial token fails here instead of reaching injection sites.
        return Preconditions.checkNotNullFromProvides(AccessTokenModule.Companion.provideInitialState(tokenStorage));
    }
}
