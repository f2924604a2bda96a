/*
 * Builds a Segment Analytics object from a Context. The stored provider is read on each get(), and
 * the value goes to the static AnalyticsModule method; a null result throws.
 */
package com.privoza.delta.analytics.inject;

import android.content.Context;

import com.segment.analytics.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvidesSegmentAnalyticsFactory implements Factory<Analytics> {
  private final Provider<Context> contextProvider;

  public AnalyticsModule_ProvidesSegmentAnalyticsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Analytics get() {
    return providesSegmentAnalytics(contextProvider.get());
  }

  public static AnalyticsModule_ProvidesSegmentAnalyticsFactory create(
      Provider<Context> contextProvider) {
    // Returns a new factory on every call, unlike the factories with no arguments, which share one
    // instance.
    return new AnalyticsModule_ProvidesSegmentAnalyticsFactory(contextProvider);
  }

  public static Analytics providesSegmentAnalytics(Context context) {
    return Preconditions.checkNotNull(AnalyticsModule.providesSegmentAnalytics(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
