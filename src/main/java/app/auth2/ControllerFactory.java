/*
 * Supplies AccessTokenInterceptor instances. Each get call pulls a RefreshTokenManager from the
 * wrapped provider, casting its untyped result, and builds a fresh interceptor around it.
 * newInstance does the same construction without a provider.
 */
package app.auth2;

import factories.Provider2;

public final class ControllerFactory implements Provider2 {
    private final providers.Provider2 provider;

    public ControllerFactory(providers.Provider2 provider) {
        this.provider = provider;
    }

    public static ControllerFactory create(providers.Provider2 provider) {
        return new ControllerFactory(provider);
    }

    public static AccessTokenInterceptor newInstance(RefreshTokenManager refreshTokenManager) {
        return new AccessTokenInterceptor(refreshTokenManager);
    }

    @Override
    public AccessTokenInterceptor get() {
        return newInstance((RefreshTokenManager) provider.get());
    }
}
