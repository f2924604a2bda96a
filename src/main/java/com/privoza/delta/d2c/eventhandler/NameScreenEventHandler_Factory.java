/*
 * Supplies NameScreenEventHandler objects whose single dependency, a UserProfileMetricsEvent,
 * comes from a stored provider.
 */
package com.privoza.delta.d2c.eventhandler;

import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NameScreenEventHandler_Factory implements Factory<NameScreenEventHandler> {
    /**
     * Set once in the constructor and never replaced; the factory holds no other state.
     */
    private final Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider;

    public NameScreenEventHandler_Factory(Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
        this.userProfileMetricsFacadeProvider = userProfileMetricsFacadeProvider;
    }

    @Override
    public NameScreenEventHandler get() {
        // Resolves the metrics event and delegates to newInstance, so both paths build the handler
        // through the same constructor call.
        return newInstance(userProfileMetricsFacadeProvider.get());
    }

    public static NameScreenEventHandler_Factory create(
            Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
        return new NameScreenEventHandler_Factory(userProfileMetricsFacadeProvider);
    }

    public static NameScreenEventHandler newInstance(UserProfileMetricsEvent userProfileMetricsFacade) {
        return new NameScreenEventHandler(userProfileMetricsFacade);
    }
}
