/*
 * Dagger factory for HomeScreenInstrumentation, built from a HomeAnalytics provider. get resolves
 * the HomeAnalytics at once, with no lazy wrapper, and passes it to the constructor. create builds
 * the factory and newInstance builds the instrumentation directly.
 */
package com.privoza.delta.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeScreenInstrumentation_Factory implements Factory<HomeScreenInstrumentation> {
  private final Provider<HomeAnalytics> homeAnalyticsProvider;

  public HomeScreenInstrumentation_Factory(Provider<HomeAnalytics> homeAnalyticsProvider) {
    this.homeAnalyticsProvider = homeAnalyticsProvider;
  }

  @Override
  public HomeScreenInstrumentation get() {
    // HomeAnalytics is fetched eagerly from its provider on every call.
    return newInstance(homeAnalyticsProvider.get());
  }

  public static HomeScreenInstrumentation_Factory create(
      Provider<HomeAnalytics> homeAnalyticsProvider) {
    return new HomeScreenInstrumentation_Factory(homeAnalyticsProvider);
  }

  public static HomeScreenInstrumentation newInstance(HomeAnalytics homeAnalytics) {
    return new HomeScreenInstrumentation(homeAnalytics);
  }
}
