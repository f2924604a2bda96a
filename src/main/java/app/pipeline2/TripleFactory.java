package app.pipeline2;

import app.di5.Supplier;

import app.inject.Provider2;
import provider.ProviderUtils;

/**
 * Builds a FeatureFlagRepository. All three providers are passed as lazy Suppliers, so none is
 * resolved while the repository is being constructed.
 */
public final class TripleFactory implements Provider2 {

    private final app.provider.Provider2 firebaseInitializerProvider;
    private final app.provider.Provider2 apiInitializerProvider;
    private final app.provider.Provider2 analyticsInstallerProvider;

    public TripleFactory(app.provider.Provider2 Param0,
                         app.provider.Provider2 Param1,
                         app.provider.Provider2 Param2
    ) {
        this.firebaseInitializerProvider = Param0;
        this.apiInitializerProvider = Param1;
        this.analyticsInstallerProvider = Param2;
    }

    public static TripleFactory
    create(
            app.provider.Provider2 Param0,
            app.provider.Provider2 Param1,
            app.provider.Provider2 Param2
    ) {
        return new TripleFactory(Param0, Param1, Param2);
    }

    public static FeatureFlagRepository
    newInstance(
            Supplier Param0,
            Supplier Param1,
            Supplier Param2
    ) {
        // Argument order matters: the firebase, api and analytics suppliers go in that position.
        return new FeatureFlagRepository(Param0, Param1, Param2);
    }

    @Override
    public FeatureFlagRepository get() {
        // A new repository is created on every call.
        return newInstance(
                ProviderUtils.lazy(this.firebaseInitializerProvider),
                ProviderUtils.lazy(this.apiInitializerProvider),
                ProviderUtils.lazy(this.analyticsInstallerProvider)
        );
    }
}
