/*
 * Supplies a MediaCacheService. An instance pairs a PlayerModule with an application provider, and
 * get() resolves the application and asks the module's provideMediaCache for the service, throwing
 * NullPointerException if it returns null. Nothing is cached here; PlayerComponent wraps this
 * factory in DoubleCheck to keep one service per component.
 */
package app.player.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceProviderFactory implements Factory {
    private final PlayerModule module;

    private final Provider applicationProvider;

    public ServiceProviderFactory(PlayerModule playerModule, Provider application) {
        this.module = playerModule;
        this.applicationProvider = application;
    }

    public static ServiceProviderFactory create(PlayerModule playerModule, Provider applicationProvider) {
       return new ServiceProviderFactory(playerModule,applicationProvider);
    }

    public static mediacache.MediaCacheService provideService(PlayerModule playerModule, Application application) {
        return (mediacache.MediaCacheService) Preconditions.checkNotNullFromProvides(playerModule.provideMediaCache(application));
    }

    @Override
    public mediacache.MediaCacheService get() {
        return (provideService(module, (Application) applicationProvider.get()));
    }
}
