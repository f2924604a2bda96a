/*
 * Builds MvpdLoginScreenEventHandler instances for Dagger from a provider of
 * UserProfileMetricsEvent. Each get() asks the provider for a metrics object and passes it to
 * newInstance, which calls the handler's constructor, so the constructor's parameter list and this
 * class must change together.
 */
package com.briveria.foxnation.eventhandler;

import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class MvpdLoginScreenEventHandler_Factory implements Factory<MvpdLoginScreenEventHandler> {
  private final Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider;

  public MvpdLoginScreenEventHandler_Factory(
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    this.userProfileMetricsFacadeProvider = userProfileMetricsFacadeProvider;
  }

  @Override
  public MvpdLoginScreenEventHandler get() {
    // Builds a new handler on every call; the ApplicationScope metadata above caches nothing here,
    // so having one shared instance depends on whatever wraps this factory.
    return newInstance(userProfileMetricsFacadeProvider.get());
  }

  public static MvpdLoginScreenEventHandler_Factory create(
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    return new MvpdLoginScreenEventHandler_Factory(userProfileMetricsFacadeProvider);
  }

  public static MvpdLoginScreenEventHandler newInstance(
      UserProfileMetricsEvent userProfileMetricsFacade) {
    return new MvpdLoginScreenEventHandler(userProfileMetricsFacade);
  }
}
