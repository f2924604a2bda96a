/*
 * Constructs OnboardingProfileScreenEventHandler instances for Dagger's Factory interface, with a
 * UserProfileMetricsEvent provider as the sole input. get() draws the metrics object from the
 * provider and forwards it to newInstance, which invokes the constructor. create is the static way
 * to obtain a factory around a provider.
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
public final class OnboardingProfileScreenEventHandler_Factory implements Factory<OnboardingProfileScreenEventHandler> {
  private final Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider;

  public OnboardingProfileScreenEventHandler_Factory(
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    this.userProfileMetricsFacadeProvider = userProfileMetricsFacadeProvider;
  }

  @Override
  public OnboardingProfileScreenEventHandler get() {
    return newInstance(userProfileMetricsFacadeProvider.get());
  }

  public static OnboardingProfileScreenEventHandler_Factory create(
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    return new OnboardingProfileScreenEventHandler_Factory(userProfileMetricsFacadeProvider);
  }

  /**
   * Callable without any provider when the metrics object is already at hand; get() relies on it
   * for every handler it returns.
   */
  public static OnboardingProfileScreenEventHandler newInstance(
      UserProfileMetricsEvent userProfileMetricsFacade) {
    return new OnboardingProfileScreenEventHandler(userProfileMetricsFacade);
  }
}
