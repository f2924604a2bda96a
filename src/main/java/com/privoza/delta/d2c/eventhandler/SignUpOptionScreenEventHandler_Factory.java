/*
 * Builds SignUpOptionScreenEventHandler objects. Each one is constructed with a
 * UserProfileMetricsEvent taken from the provider passed in at creation.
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
public final class SignUpOptionScreenEventHandler_Factory implements Factory<SignUpOptionScreenEventHandler> {
    /**
     * Final, so the provider chosen at create() time stays fixed for the factory's lifetime.
     */
    private final Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider;

    public SignUpOptionScreenEventHandler_Factory(Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
        this.userProfileMetricsFacadeProvider = userProfileMetricsFacadeProvider;
    }

    @Override
    public SignUpOptionScreenEventHandler get() {
        // Does one provider lookup and builds one new handler per call. Nothing is cached, so
        // repeated calls yield distinct handler objects.
        return newInstance(userProfileMetricsFacadeProvider.get());
    }

    public static SignUpOptionScreenEventHandler_Factory create(
            Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
        return new SignUpOptionScreenEventHandler_Factory(userProfileMetricsFacadeProvider);
    }

    public static SignUpOptionScreenEventHandler newInstance(UserProfileMetricsEvent userProfileMetricsFacade) {
        // Used by get() and by callers that build the handler from a metrics event they already
        // hold.
        return new SignUpOptionScreenEventHandler(userProfileMetricsFacade);
    }
}
