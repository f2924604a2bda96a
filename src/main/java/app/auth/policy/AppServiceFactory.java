/*
 * Dagger factory for MvpdSyncPolicy: it holds four providers and, on each get(), pulls one value
 * from each and passes them to the constructor. create() and the constructor only store the
 * providers, so nothing is resolved until get() runs. No instance is cached, so every call yields
 * a fresh policy.
 */
package app.auth.policy;

import android.app.Application;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import app.resources13.AuthManager;
import config.mapping.ConfigRepository;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class AppServiceFactory implements Factory {
    /**
     * The providers are stored in the same order as the MvpdSyncPolicy constructor parameters they
     * feed.
     */
    private final javax.inject.Provider applicationProvider;
    private final javax.inject.Provider analyticsProvider;
    private final javax.inject.Provider settingsProvider;
    private final javax.inject.Provider clockProvider;

    public AppServiceFactory(javax.inject.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        this.applicationProvider = provider1;
        this.analyticsProvider = provider2;
        this.settingsProvider = provider3;
        this.clockProvider = provider4;
    }

    public static AppServiceFactory create(javax.inject.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        return new AppServiceFactory(provider1, provider2, provider3, provider4);
    }

    /**
     * Static entry point that skips the providers, for callers that already hold the four
     * dependencies; it always constructs a new policy.
     */
    public static MvpdSyncPolicy createInstance(Application application, AuthManager authManager, ConfigRepository dcgConfigRepository, SchedulerProvider schedulerProvider) {
        return new MvpdSyncPolicy(application, authManager, dcgConfigRepository, schedulerProvider);
    }

    @Override // Provider
    public MvpdSyncPolicy get() {
        // The casts require Application, AuthManager, ConfigRepository and SchedulerProvider in
        // constructor order; field names do not reflect these types.
        return createInstance((Application) this.applicationProvider.get(), (AuthManager) this.analyticsProvider.get(), (ConfigRepository) this.settingsProvider.get(), (SchedulerProvider) this.clockProvider.get());
    }
}
