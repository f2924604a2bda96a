/*
 * Supplies the AnalyticsDataProvider by calling ProvidersKt.provideAnalyticsConfig anew on every
 * get; the factory itself is one shared holder-based instance, and newClient throws
 * NullPointerException if the provider function returns null.
 */
package app.component;

import app.analytics8.AnalyticsDataProvider;

import app.about2.Factory;
import dagger.internal.Preconditions;

public final class ClientProvider implements Factory<AnalyticsDataProvider> {

    private abstract static class SingletonHolder {
        private static final ClientProvider INSTANCE = new ClientProvider();

        static ClientProvider instance() {
            return INSTANCE;
        }
    }

    public static ClientProvider create() {
        return SingletonHolder.instance();
    }

    public static AnalyticsDataProvider newClient() {
        return Preconditions.checkNotNullFromProvides(ProvidersKt.provideAnalyticsConfig());
    }

    @Override
    public AnalyticsDataProvider get() {
        return newClient();
    }
}
