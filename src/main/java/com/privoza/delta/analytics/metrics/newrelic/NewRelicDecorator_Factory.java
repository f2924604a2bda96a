/*
 * Creates NewRelicDecorator objects from a NewRelicProvider and an AnalyticsDataProvider. get
 * resolves both stored providers on every call and passes them to newInstance, so each call
 * returns a new decorator.
 */
package com.privoza.delta.analytics.metrics.newrelic;

import com.privoza.delta.analytics.data.AnalyticsDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewRelicDecorator_Factory implements Factory<NewRelicDecorator> {
  private final Provider<NewRelicProvider> newRelicProvider;

  private final Provider<AnalyticsDataProvider> dataProvider;

  public NewRelicDecorator_Factory(Provider<NewRelicProvider> newRelicProvider,
      Provider<AnalyticsDataProvider> dataProvider) {
    this.newRelicProvider = newRelicProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public NewRelicDecorator get() {
    // The NewRelicProvider is resolved before the data provider, matching the constructor's
    // argument order.
    return newInstance(newRelicProvider.get(), dataProvider.get());
  }

  public static NewRelicDecorator_Factory create(Provider<NewRelicProvider> newRelicProvider,
      Provider<AnalyticsDataProvider> dataProvider) {
    return new NewRelicDecorator_Factory(newRelicProvider, dataProvider);
  }

  public static NewRelicDecorator newInstance(NewRelicProvider newRelicProvider,
      AnalyticsDataProvider dataProvider) {
    return new NewRelicDecorator(newRelicProvider, dataProvider);
  }
}
