/*
 * Builds a Segment Analytics object. On each get(), it takes a Context from the stored provider
 * and passes it to AnalyticsModule.Companion.providesSegmentAnalytics.
 */
package com.privoza.delta.analytics.inject;

import android.content.Context;

import com.segment.analytics.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_Companion_ProvidesSegmentAnalyticsFactory implements Factory<Analytics> {
  private final Provider<Context> contextProvider;

  public AnalyticsModule_Companion_ProvidesSegmentAnalyticsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Analytics get() {
    // The context is fetched when get() is called, not when the factory is built, so the provider
    // is read only when a value is needed.
    return providesSegmentAnalytics(contextProvider.get());
  }

  public static AnalyticsModule_Companion_ProvidesSegmentAnalyticsFactory create(
      Provider<Context> contextProvider) {
    return new AnalyticsModule_Companion_ProvidesSegmentAnalyticsFactory(contextProvider);
  }

  /**
   * Throws if the module method returns null.
   */
  public static Analytics providesSegmentAnalytics(Context context) {
    return Preconditions.checkNotNull(AnalyticsModule.Companion.providesSegmentAnalytics(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
