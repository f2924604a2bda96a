/*
 * Dagger members injector that fills the logo view's two package-private fields from providers.
 * injectMembers takes one instance from each provider per call and assigns the config repository
 * first, then the feature-flag reader. The static inject methods assign a field directly.
 */
package com.privoza.delta.commonuilib.view;

import dagger.MembersInjector;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import com.privoza.delta.configuration.repository.DcgConfigRepository;

import javax.inject.Provider;

public final class NetworkAndMvpdLogoView_MembersInjector implements MembersInjector {
    private final Provider dcgConfigRepositoryProvider;
    private final Provider featureFlagReaderProvider;

    public NetworkAndMvpdLogoView_MembersInjector(Provider dcgConfigRepositoryProvider, Provider featureFlagReaderProvider) {
        this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
        this.featureFlagReaderProvider = featureFlagReaderProvider;
    }

    /**
     * Factory that wraps the two providers without calling them; instances are obtained only when
     * injectMembers runs.
     */
    public static MembersInjector create(Provider dcgConfigRepositoryProvider, Provider featureFlagReaderProvider) {
        return new NetworkAndMvpdLogoView_MembersInjector(dcgConfigRepositoryProvider, featureFlagReaderProvider);
    }

    public static void injectDcgConfigRepository(NetworkAndMvpdLogoView networkAndMvpdLogoView, DcgConfigRepository configRepository) {
        networkAndMvpdLogoView.dcgConfigRepository = configRepository;
    }

    public static void injectFeatureFlagReader(NetworkAndMvpdLogoView networkAndMvpdLogoView, FeatureFlagReader featureFlagReader) {
        networkAndMvpdLogoView.featureFlagReader = featureFlagReader;
    }

    /**
     * Raw-type entry point that casts to the view type, so any other object fails with a
     * ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((NetworkAndMvpdLogoView) instance);
    }

    public void injectMembers(NetworkAndMvpdLogoView networkAndMvpdLogoView) {
        injectDcgConfigRepository(networkAndMvpdLogoView, (DcgConfigRepository) this.dcgConfigRepositoryProvider.get());
        injectFeatureFlagReader(networkAndMvpdLogoView, (FeatureFlagReader) this.featureFlagReaderProvider.get());
    }
}
