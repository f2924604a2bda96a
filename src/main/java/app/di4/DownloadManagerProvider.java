/*
 * Builds the Network2 that getDownloadManager2 returns from an Application and a ConfigRepository.
 * get resolves both providers on each call, application first, and passes them to
 * provideDownloadManager. That method calls NetworkModule.provideNetworkManagerImpl and turns a
 * null result into a NullPointerException. No result is stored here; caching comes from the
 * SingleCheck wrapper in AppComponentImpl.
 */
package app.di4;

import android.app.Application;

import config.mapping.ConfigRepository;

import network.Network2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DownloadManagerProvider implements Factory {

    private final javax.inject.Provider applicationProvider;

    private final javax.inject.Provider configProvider;

    public DownloadManagerProvider(javax.inject.Provider applicationProvider,
            javax.inject.Provider configProvider) {
        this.applicationProvider = applicationProvider;
        this.configProvider = configProvider;
    }

    public static DownloadManagerProvider create(javax.inject.Provider applicationProvider,
            javax.inject.Provider configProvider) {
        return new DownloadManagerProvider(applicationProvider, configProvider);
    }

    /**
     * Static, so a caller that already holds both objects can build a Network2 without providers.
     */
    public static Network2 provideDownloadManager(Application application,
            ConfigRepository settings) {
        return (Network2) Preconditions.checkNotNullFromProvides(
                NetworkModule.provideNetworkManagerImpl(application, settings));
    }

    @Override
    public Network2 get() {
        return provideDownloadManager((Application) applicationProvider.get(),
                (ConfigRepository) configProvider.get());
    }
}
