/*
 * A Dagger factory that builds a new EpgVideoTelemetry on every get call, passing it the injected
 * provider wrapped as a Supplier by ProviderUtils.asSupplier.
 */
package app.analytics3;

import app.di5.Supplier;

import provider.ProviderUtils;
import dagger.internal.Factory;

public final class ConfigFactory implements Factory<EpgVideoTelemetry> {

    private final javax.inject.Provider<Supplier> provider;

    public ConfigFactory(javax.inject.Provider<Supplier> provider) {
        this.provider = provider;
    }

    public static ConfigFactory create(javax.inject.Provider<Supplier> provider) {
        return new ConfigFactory(provider);
    }

    public static EpgVideoTelemetry provideInstance(Supplier eventTracker) {
        return new EpgVideoTelemetry(eventTracker);
    }

    @Override
    public EpgVideoTelemetry get() {
        return provideInstance(ProviderUtils.asSupplier(provider));
    }
}
