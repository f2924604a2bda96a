/*
 * Supplies MvpdSsoErrorScreenEventHandler objects to Dagger: get() pulls a UserProfileMetricsEvent
 * from the held provider and hands it to newInstance, which runs the handler's constructor.
 */
package com.briveria.foxnation.eventhandler;

import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata carries no scope name, unlike the login handler's factory, so this binding is
 * not marked with any scope.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MvpdSsoErrorScreenEventHandler_Factory implements Factory<MvpdSsoErrorScreenEventHandler> {
  private final Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider;

  public MvpdSsoErrorScreenEventHandler_Factory(
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    this.userProfileMetricsFacadeProvider = userProfileMetricsFacadeProvider;
  }

  @Override
  public MvpdSsoErrorScreenEventHandler get() {
    // The provider is queried again on every get(), so each handler receives whatever metrics
    // object the provider returns at that moment.
    return newInstance(userProfileMetricsFacadeProvider.get());
  }

  public static MvpdSsoErrorScreenEventHandler_Factory create(
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    return new MvpdSsoErrorScreenEventHandler_Factory(userProfileMetricsFacadeProvider);
  }

  public static MvpdSsoErrorScreenEventHandler newInstance(
      UserProfileMetricsEvent userProfileMetricsFacade) {
    return new MvpdSsoErrorScreenEventHandler(userProfileMetricsFacade);
  }
}
