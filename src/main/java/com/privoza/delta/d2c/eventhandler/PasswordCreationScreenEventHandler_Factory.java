/*
 * Creates PasswordCreationScreenEventHandler instances in the same way as the other event handler
 * factories here. It stores one provider of UserProfileMetricsEvent at construction and reads it
 * on each get().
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
public final class PasswordCreationScreenEventHandler_Factory implements Factory<PasswordCreationScreenEventHandler> {
    private final Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider;

    public PasswordCreationScreenEventHandler_Factory(Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
        this.userProfileMetricsFacadeProvider = userProfileMetricsFacadeProvider;
    }

    @Override
    public PasswordCreationScreenEventHandler get() {
        return newInstance(userProfileMetricsFacadeProvider.get());
    }

    /**
     * Equivalent to calling the constructor. A fresh factory is returned on every call, unlike the
     * dependency-free factory that reuses a held instance.
     */
    public static PasswordCreationScreenEventHandler_Factory create(
            Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
        return new PasswordCreationScreenEventHandler_Factory(userProfileMetricsFacadeProvider);
    }

    /**
     * No null check is made on the argument; whatever is passed goes straight to the handler
     * constructor.
     */
    public static PasswordCreationScreenEventHandler newInstance(UserProfileMetricsEvent userProfileMetricsFacade) {
        return new PasswordCreationScreenEventHandler(userProfileMetricsFacade);
    }
}
