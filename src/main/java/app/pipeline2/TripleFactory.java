/*
 * Builds a FeatureFlagRepository from three providers. Instead of fetching them, it passes each
 * one as a Supplier produced by ProviderUtils.lazy. The constructor and create only store the
 * providers, and each get builds a new repository.
 */
package app.pipeline2;

import app.di5.Supplier;

import provider.ProviderUtils;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class TripleFactory implements Factory {

    private final Provider firebaseInitializerProvider;
    private final Provider apiInitializerProvider;
    private final Provider analyticsInstallerProvider;

    /**
     * Parameter order fixes the mapping: Param0, Param1 and Param2 become the first, second and
     * third Supplier given to the repository.
     */
    public TripleFactory(Provider Param0,
                         Provider Param1,
                         Provider Param2
    ) {
        this.firebaseInitializerProvider = Param0;
        this.apiInitializerProvider = Param1;
        this.analyticsInstallerProvider = Param2;
    }

    public static TripleFactory
    create(
            Provider Param0,
            Provider Param1,
            Provider Param2
    ) {
        return new TripleFactory(Param0, Param1, Param2);
    }

    public static FeatureFlagRepository
    newInstance(
            Supplier Param0,
            Supplier Param1,
            Supplier Param2
    ) {
        return new FeatureFlagRepository(Param0, Param1, Param2);
    }

    @Override
    public FeatureFlagRepository get() {
        // No provider's get is called directly here; each provider goes through
        // ProviderUtils.lazy, and the resulting Supplier is passed on in parameter order.
        return newInstance(
                ProviderUtils.lazy(this.firebaseInitializerProvider),
                ProviderUtils.lazy(this.apiInitializerProvider),
                ProviderUtils.lazy(this.analyticsInstallerProvider)
        );
    }
}
