/*
 * Creates ActivationMetrics around a UserProfileMetricsFacade. Each get() fetches a facade from
 * the provider, casts it and passes it to createWithSource, so a new ActivationMetrics results
 * every time. The static method serves callers that already hold a facade.
 */
package app.activation.metrics;

import app.analytics.segment.UserProfileMetricsFacade;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventFactory implements Factory {
    private final Provider source;

    public EventFactory(Provider provider) {
        this.source = provider;
    }

    public static EventFactory create(Provider provider) {
        return new EventFactory(provider);
    }

    public static ActivationMetrics createWithSource(UserProfileMetricsFacade userProfileMetricsFacade) {
        return new ActivationMetrics(userProfileMetricsFacade);
    }

    @Override
    public ActivationMetrics get() {
        return createWithSource((UserProfileMetricsFacade) this.source.get());
    }
}
