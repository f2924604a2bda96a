/*
 * Builds OnBoardingInstrumentation by handing it an OnBoardingAnalytics taken from the given
 * provider. create() and the constructor only store that provider.
 */
package com.privoza.delta.d2c.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnBoardingInstrumentation_Factory implements Factory<OnBoardingInstrumentation> {
  private final Provider<OnBoardingAnalytics> onBoardingAnalyticsProvider;

  public OnBoardingInstrumentation_Factory(
      Provider<OnBoardingAnalytics> onBoardingAnalyticsProvider) {
    this.onBoardingAnalyticsProvider = onBoardingAnalyticsProvider;
  }

  @Override
  public OnBoardingInstrumentation get() {
    // The analytics object is requested again on every get(). Whether instrumentation instances
    // share one analytics object depends on how that provider was set up, not on this factory.
    return newInstance(onBoardingAnalyticsProvider.get());
  }

  public static OnBoardingInstrumentation_Factory create(
      Provider<OnBoardingAnalytics> onBoardingAnalyticsProvider) {
    return new OnBoardingInstrumentation_Factory(onBoardingAnalyticsProvider);
  }

  public static OnBoardingInstrumentation newInstance(OnBoardingAnalytics onBoardingAnalytics) {
    return new OnBoardingInstrumentation(onBoardingAnalytics);
  }
}
