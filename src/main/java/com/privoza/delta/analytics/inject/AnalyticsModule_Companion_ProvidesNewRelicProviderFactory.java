/*
 * Supplies a NewRelicProvider for dependency injection. It fetches an AnalyticsDataProvider and a
 * BuildConfigProvider from its two stored providers and passes them to
 * AnalyticsModule.Companion.providesNewRelicProvider. The static create method builds the factory,
 * and get runs the lookup on each call. The static helper lets callers that already hold both
 * values skip the providers while keeping the same null check.
 */
package com.privoza.delta.analytics.inject;

import com.privoza.delta.analytics.data.AnalyticsDataProvider;
import com.privoza.delta.analytics.metrics.newrelic.NewRelicProvider;
import com.privoza.delta.common.BuildConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AnalyticsModule_Companion_ProvidesNewRelicProviderFactory implements Factory<NewRelicProvider> {
  private final Provider<AnalyticsDataProvider> dataProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  public AnalyticsModule_Companion_ProvidesNewRelicProviderFactory(
      Provider<AnalyticsDataProvider> dataProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    this.dataProvider = dataProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public NewRelicProvider get() {
    return providesNewRelicProvider(dataProvider.get(), buildConfigProvider.get());
  }

  public static AnalyticsModule_Companion_ProvidesNewRelicProviderFactory create(
      Provider<AnalyticsDataProvider> dataProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new AnalyticsModule_Companion_ProvidesNewRelicProviderFactory(dataProvider, buildConfigProvider);
  }

  public static NewRelicProvider providesNewRelicProvider(AnalyticsDataProvider dataProvider,
      BuildConfigProvider buildConfigProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // no caller of get or this helper ever receives a null NewRelicProvider.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.Companion.providesNewRelicProvider(dataProvider, buildConfigProvider));
  }
}
