/*
 * Produces IapEventHandler objects. Each one is given a UserProfileMetricsEvent obtained from the
 * stored provider at the moment get() runs.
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
public final class IapEventHandler_Factory implements Factory<IapEventHandler> {
    /**
     * This is the only dependency. It is held as a provider, so it is not resolved when the
     * factory is built, only on each get() call.
     */
    private final Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider;

    public IapEventHandler_Factory(Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
        this.userProfileMetricsFacadeProvider = userProfileMetricsFacadeProvider;
    }

    @Override
    public IapEventHandler get() {
        return newInstance(userProfileMetricsFacadeProvider.get());
    }

    public static IapEventHandler_Factory create(
            Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
        return new IapEventHandler_Factory(userProfileMetricsFacadeProvider);
    }

    /**
     * Static path that skips the provider, for callers that already hold the metrics event object.
     */
    public static IapEventHandler newInstance(UserProfileMetricsEvent userProfileMetricsFacade) {
        return new IapEventHandler(userProfileMetricsFacade);
    }
}
