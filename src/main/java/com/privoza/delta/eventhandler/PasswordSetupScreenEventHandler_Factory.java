/*
 * Provides PasswordSetupScreenEventHandler objects via Dagger's Factory interface, backed by a
 * UserProfileMetricsEvent provider. Each get() asks the provider for the metrics object and passes
 * it to newInstance, which constructs a fresh handler. create wraps a provider in a new factory
 * instance.
 */
package com.privoza.delta.eventhandler;

import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PasswordSetupScreenEventHandler_Factory implements Factory<PasswordSetupScreenEventHandler> {
  private final Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider;

  public PasswordSetupScreenEventHandler_Factory(
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    this.userProfileMetricsFacadeProvider = userProfileMetricsFacadeProvider;
  }

  @Override
  public PasswordSetupScreenEventHandler get() {
    // The lookup happens per call, so each returned handler gets whatever object the provider
    // supplies at that moment, shared or not.
    return newInstance(userProfileMetricsFacadeProvider.get());
  }

  public static PasswordSetupScreenEventHandler_Factory create(
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    return new PasswordSetupScreenEventHandler_Factory(userProfileMetricsFacadeProvider);
  }

  public static PasswordSetupScreenEventHandler newInstance(
      UserProfileMetricsEvent userProfileMetricsFacade) {
    return new PasswordSetupScreenEventHandler(userProfileMetricsFacade);
  }
}
