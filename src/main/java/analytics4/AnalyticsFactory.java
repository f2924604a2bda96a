/*
 * Dagger factory that builds a new AppSetIdProvider on every get() call, taking the Application
 * from its single injected provider.
 */
package analytics4;

import android.app.Application;

import dagger.internal.Factory;

public final class AnalyticsFactory implements Factory {
    private final javax.inject.Provider applicationProvider;

    public AnalyticsFactory(javax.inject.Provider provider1) {
        this.applicationProvider = provider1;
    }

    public static AnalyticsFactory create(javax.inject.Provider provider1) {
        return new AnalyticsFactory(provider1);
    }

    public static AppSetIdProvider createInstance(Application application) {
        return new AppSetIdProvider(application);
    }

    @Override // dagger.internal.Factory
    public AppSetIdProvider get() {
        // The provider's value is cast to Application, so binding any other type here fails with a
        // ClassCastException.
        return createInstance((Application) this.applicationProvider.get());
    }
}
