/*
 * Produces OptimizelyFeatureAttributes objects from a Context, an AnalyticsDataProvider and a
 * BuildConfigProvider. Providers are stored by create or the constructor and resolved only when
 * get is called. get then passes the three values to newInstance, the single call site of the
 * constructor. No object is cached, so each get call builds a new attributes instance.
 */
package com.privoza.delta.analytics.metrics.optimizely;

import android.content.Context;

import com.privoza.delta.analytics.data.AnalyticsDataProvider;
import com.privoza.delta.build.BuildConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OptimizelyFeatureAttributes_Factory implements Factory<OptimizelyFeatureAttributes> {
  // Typed as Context, unlike the launch-step factories that take an Application, so any Context
  // binding satisfies it.
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsDataProvider> dataProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  public OptimizelyFeatureAttributes_Factory(Provider<Context> contextProvider,
      Provider<AnalyticsDataProvider> dataProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public OptimizelyFeatureAttributes get() {
    // Resolves context, data provider and build configuration in that order before construction.
    return newInstance(
        contextProvider.get(), dataProvider.get(), buildConfigProvider.get());
  }

  public static OptimizelyFeatureAttributes_Factory create(Provider<Context> contextProvider,
      Provider<AnalyticsDataProvider> dataProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new OptimizelyFeatureAttributes_Factory(contextProvider, dataProvider, buildConfigProvider);
  }

  // Direct construction path used by get; callers that already hold the three dependencies can use
  // it without providers.
  public static OptimizelyFeatureAttributes newInstance(Context context,
      AnalyticsDataProvider dataProvider, BuildConfigProvider buildConfigProvider) {
    return new OptimizelyFeatureAttributes(context, dataProvider, buildConfigProvider);
  }
}
