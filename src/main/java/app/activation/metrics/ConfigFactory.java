/*
 * Builds an ActivationMetricsReporter around a UserProfileMetricsFacade. get() asks the provider
 * for a facade on every call and passes it to createWithSource, so each call yields a new
 * reporter. createWithSource can also be called directly when a facade is already at hand.
 */
package app.activation.metrics;

import app.analytics.segment.UserProfileMetricsFacade;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigFactory implements Factory {
    private final Provider source;

    public ConfigFactory(Provider provider) {
        this.source = provider;
    }

    public static ConfigFactory create(Provider provider) {
        return new ConfigFactory(provider);
    }

    public static ActivationMetricsReporter createWithSource(UserProfileMetricsFacade userProfileMetricsFacade) {
        return new ActivationMetricsReporter(userProfileMetricsFacade);
    }

    @Override
    public ActivationMetricsReporter get() {
        // A provider that yields any other type fails here with ClassCastException.
        return createWithSource((UserProfileMetricsFacade) this.source.get());
    }
}
