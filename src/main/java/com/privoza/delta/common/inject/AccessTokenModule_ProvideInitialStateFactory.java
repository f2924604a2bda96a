/*
 * Supplies the InitialState-qualified JwtAccessToken by calling the static
 * AccessTokenModule.provideInitialState with a TokenStorage. It has the same shape as the
 * companion-based factory in this package, but calls the module class directly. create() stores
 * the TokenStorage provider, and each get() resolves it and then delegates to provideInitialState.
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
public final class AccessTokenModule_ProvideInitialStateFactory implements Factory<JwtAccessToken> {
    private final Provider<TokenStorage> tokenStorageProvider;

    public AccessTokenModule_ProvideInitialStateFactory(
            Provider<TokenStorage> tokenStorageProvider) {
        this.tokenStorageProvider = tokenStorageProvider;
    }

    @Override
    public JwtAccessToken get() {
        return provideInitialState(tokenStorageProvider.get());
    }

    public static AccessTokenModule_ProvideInitialStateFactory create(
            Provider<TokenStorage> tokenStorageProvider) {
        return new AccessTokenModule_ProvideInitialStateFactory(tokenStorageProvider);
    }

    public static JwtAccessToken provideInitialState(TokenStorage tokenStorage) {
        // The null check turns a null token from the module into an immediate
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(AccessTokenModule.provideInitialState(tokenStorage));
    }
}
