package app.auth.policy;

import android.app.Application;

import app.coroutine.SchedulerProvider;
import app.resources13.AuthManager;
import config.mapping.DcgConfigRepository;
import collection.ui.Provider2;

/**
 * Builds a new MvpdSyncPolicy on every get() call.
 */
public final class AppServiceFactory implements Provider2 {
    private final inject.Provider2 applicationProvider;
    private final inject.Provider2 analyticsProvider;
    private final inject.Provider2 settingsProvider;
    private final inject.Provider2 clockProvider;

    public AppServiceFactory(inject.Provider2 provider1, inject.Provider2 provider2, inject.Provider2 provider3, inject.Provider2 provider4) {
        this.applicationProvider = provider1;
        this.analyticsProvider = provider2;
        this.settingsProvider = provider3;
        this.clockProvider = provider4;
    }

    public static AppServiceFactory create(inject.Provider2 provider1, inject.Provider2 provider2, inject.Provider2 provider3, inject.Provider2 provider4) {
        return new AppServiceFactory(provider1, provider2, provider3, provider4);
    }

    public static MvpdSyncPolicy createInstance(Application application, AuthManager authManager, DcgConfigRepository dcgConfigRepository, SchedulerProvider schedulerProvider) {
        return new MvpdSyncPolicy(application, authManager, dcgConfigRepository, schedulerProvider);
    }

    @Override // collection.ui.Provider2
    public MvpdSyncPolicy get() {
        // The casts require Application, AuthManager, DcgConfigRepository and SchedulerProvider in
        // constructor order; field names do not reflect these types.
        return createInstance((Application) this.applicationProvider.get(), (AuthManager) this.analyticsProvider.get(), (DcgConfigRepository) this.settingsProvider.get(), (SchedulerProvider) this.clockProvider.get());
    }
}
