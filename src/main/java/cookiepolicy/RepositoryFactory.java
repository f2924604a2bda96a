package cookiepolicy;

import app.privacy.PrivacyInteractor;
import app.privacy2.OptOutInteractor;
import config.mapping.ConfigRepository;

import collection.ui.Provider2;

/**
 * Builds a CookiePolicyViewModel from config, opt-out and privacy sources, creating a new one per
 * get().
 */
public final class RepositoryFactory implements Provider2 {

    private final inject.Provider2 gatewayProvider;

    private final inject.Provider2 cacheProvider;

    private final inject.Provider2 dataStoreProvider;

    public RepositoryFactory(inject.Provider2 gatewayProvider,
            inject.Provider2 cacheProvider,
            inject.Provider2 dataStoreProvider) {
        this.gatewayProvider = gatewayProvider;
        this.cacheProvider = cacheProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    public static RepositoryFactory create(inject.Provider2 gatewayProvider,
            inject.Provider2 cacheProvider, inject.Provider2 dataStoreProvider) {
        return new RepositoryFactory(gatewayProvider, cacheProvider, dataStoreProvider);
    }

    public static CookiePolicyViewModel createRepository(ConfigRepository network,
            OptOutInteractor cache, PrivacyInteractor dataStore) {
        return new CookiePolicyViewModel(network, cache, dataStore);
    }

    @Override
    public CookiePolicyViewModel get() {
        // The casts fix the type each provider must yield; a mismatch throws ClassCastException
        // here.
        return createRepository((ConfigRepository) gatewayProvider.get(),
                (OptOutInteractor) cacheProvider.get(),
                (PrivacyInteractor) dataStoreProvider.get());
    }
}
