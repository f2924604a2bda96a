/*
 * Creates LoginScreenEventHandler instances. Each one receives the UserProfileMetricsEvent
 * returned by the provider that was given to create() or the constructor.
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
public final class LoginScreenEventHandler_Factory implements Factory<LoginScreenEventHandler> {
    private final Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider;

    public LoginScreenEventHandler_Factory(Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
        this.userProfileMetricsFacadeProvider = userProfileMetricsFacadeProvider;
    }

    @Override
    public LoginScreenEventHandler get() {
        // The provider is asked anew on every call, so each call yields a new handler. Handlers
        // share one metrics object only if the provider returns the same one each time.
        return newInstance(userProfileMetricsFacadeProvider.get());
    }

    public static LoginScreenEventHandler_Factory create(
            Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
        return new LoginScreenEventHandler_Factory(userProfileMetricsFacadeProvider);
    }

    /**
     * Builds a handler from a metrics event already in hand, without going through any provider.
     */
    public static LoginScreenEventHandler newInstance(UserProfileMetricsEvent userProfileMetricsFacade) {
        return new LoginScreenEventHandler(userProfileMetricsFacade);
    }
}
