/*
 * Builds a fresh CookiePolicyViewModel on each get from three providers, resolved in order.
 * gatewayProvider yields the ConfigRepository, cacheProvider the OptOutInteractor, and
 * dataStoreProvider the PrivacyInteractor. The static createRepository lets a caller holding the
 * three objects skip the providers.
 */
package cookiepolicy;

import app.privacy.PrivacyInteractor;
import app.privacy2.OptOutInteractor;
import config.mapping.ConfigRepository;

import dagger.internal.Factory;

public final class RepositoryFactory implements Factory {

    private final javax.inject.Provider gatewayProvider;

    private final javax.inject.Provider cacheProvider;

    private final javax.inject.Provider dataStoreProvider;

    public RepositoryFactory(javax.inject.Provider gatewayProvider,
            javax.inject.Provider cacheProvider,
            javax.inject.Provider dataStoreProvider) {
        this.gatewayProvider = gatewayProvider;
        this.cacheProvider = cacheProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    public static RepositoryFactory create(javax.inject.Provider gatewayProvider,
            javax.inject.Provider cacheProvider, javax.inject.Provider dataStoreProvider) {
        return new RepositoryFactory(gatewayProvider, cacheProvider, dataStoreProvider);
    }

    public static CookiePolicyViewModel createRepository(ConfigRepository network,
            OptOutInteractor cache, PrivacyInteractor dataStore) {
        return new CookiePolicyViewModel(network, cache, dataStore);
    }

    @Override
    public CookiePolicyViewModel get() {
        // Each cast must match its provider's position; a provider bound to the wrong type fails
        // here with ClassCastException, not when the factory is created.
        return createRepository((ConfigRepository) gatewayProvider.get(),
                (OptOutInteractor) cacheProvider.get(),
                (PrivacyInteractor) dataStoreProvider.get());
    }
}
