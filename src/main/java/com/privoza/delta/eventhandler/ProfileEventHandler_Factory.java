/*
 * Creates ProfileEventHandler instances for Dagger's Factory interface from a single
 * UserProfileMetricsEvent provider. create builds the factory around the provider. get() then
 * resolves the metrics object on each call and routes it through newInstance to the constructor,
 * so no handler is cached.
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
public final class ProfileEventHandler_Factory implements Factory<ProfileEventHandler> {
  private final Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider;

  public ProfileEventHandler_Factory(
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    this.userProfileMetricsFacadeProvider = userProfileMetricsFacadeProvider;
  }

  @Override
  public ProfileEventHandler get() {
    return newInstance(userProfileMetricsFacadeProvider.get());
  }

  public static ProfileEventHandler_Factory create(
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    return new ProfileEventHandler_Factory(userProfileMetricsFacadeProvider);
  }

  /**
   * Also usable directly when the caller already has a metrics object and no provider.
   */
  public static ProfileEventHandler newInstance(UserProfileMetricsEvent userProfileMetricsFacade) {
    return new ProfileEventHandler(userProfileMetricsFacade);
  }
}
