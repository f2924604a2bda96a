/*
 * Supplies a NewRelicProvider by fetching an AnalyticsDataProvider and a BuildConfigProvider from
 * its two stored providers. It passes them to the static AnalyticsModule.providesNewRelicProvider
 * rather than to a companion object. The static create method wraps the providers in the factory,
 * and get does the lookup. The static helper can be called directly with ready values and still
 * applies the null check.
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
public final class AnalyticsModule_ProvidesNewRelicProviderFactory implements Factory<NewRelicProvider> {
  private final Provider<AnalyticsDataProvider> dataProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  public AnalyticsModule_ProvidesNewRelicProviderFactory(
      Provider<AnalyticsDataProvider> dataProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    this.dataProvider = dataProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public NewRelicProvider get() {
    // Both dependencies are requested again on every get call, so whether a shared or new instance
    // results depends on how those providers are scoped.
    return providesNewRelicProvider(dataProvider.get(), buildConfigProvider.get());
  }

  public static AnalyticsModule_ProvidesNewRelicProviderFactory create(
      Provider<AnalyticsDataProvider> dataProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new AnalyticsModule_ProvidesNewRelicProviderFactory(dataProvider, buildConfigProvider);
  }

  public static NewRelicProvider providesNewRelicProvider(AnalyticsDataProvider dataProvider,
      BuildConfigProvider buildConfigProvider) {
    // A null result from the module method is turned into a NullPointerException here rather than
    // being returned to the caller.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.providesNewRelicProvider(dataProvider, buildConfigProvider));
  }
}
