package com.privoza.delta.commonuilib.view;

import injection.MembersInjector;
import app.flags.FeatureFlagReader;

import config.ConfigRepository;

import providers.Provider2;

/**
 * Fills the two injected fields of NetworkAndMvpdLogoView from providers, fetching a value from
 * each provider on every injectMembers call.
 */
public final class NetworkAndMvpdLogoView_MembersInjector implements MembersInjector {
    private final Provider2 dcgConfigRepositoryProvider;
    private final Provider2 featureFlagReaderProvider;

    public NetworkAndMvpdLogoView_MembersInjector(Provider2 dcgConfigRepositoryProvider, Provider2 featureFlagReaderProvider) {
        this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
        this.featureFlagReaderProvider = featureFlagReaderProvider;
    }

    public static MembersInjector create(Provider2 dcgConfigRepositoryProvider, Provider2 featureFlagReaderProvider) {
        return new NetworkAndMvpdLogoView_MembersInjector(dcgConfigRepositoryProvider, featureFlagReaderProvider);
    }

    public static void injectDcgConfigRepository(NetworkAndMvpdLogoView networkAndMvpdLogoView, ConfigRepository configRepository) {
        networkAndMvpdLogoView.dcgConfigRepository = configRepository;
    }

    public static void injectFeatureFlagReader(NetworkAndMvpdLogoView networkAndMvpdLogoView, FeatureFlagReader featureFlagReader) {
        networkAndMvpdLogoView.featureFlagReader = featureFlagReader;
    }

    /**
     * Untyped entry point; an instance of any other type fails the cast with ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((NetworkAndMvpdLogoView) instance);
    }

    /**
     * Both fields are set one after the other, so a provider that throws on the second leaves the
     * first already assigned.
     */
    public void injectMembers(NetworkAndMvpdLogoView networkAndMvpdLogoView) {
        injectDcgConfigRepository(networkAndMvpdLogoView, (ConfigRepository) this.dcgConfigRepositoryProvider.get());
        injectFeatureFlagReader(networkAndMvpdLogoView, (FeatureFlagReader) this.featureFlagReaderProvider.get());
    }
}
