/*
 * Builds NewRelicErrorReporter instances from a stored NewRelicProvider provider. get fetches that
 * provider's current value on each call and hands it to newInstance, which calls the constructor.
 * create is the static way to wrap a provider in this factory.
 */
package com.privoza.delta.analytics.metrics.error;

import com.privoza.delta.analytics.metrics.newrelic.NewRelicProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class NewRelicErrorReporter_Factory implements Factory<NewRelicErrorReporter> {
  private final Provider<NewRelicProvider> newRelicProvider;

  public NewRelicErrorReporter_Factory(Provider<NewRelicProvider> newRelicProvider) {
    this.newRelicProvider = newRelicProvider;
  }

  @Override
  public NewRelicErrorReporter get() {
    return newInstance(newRelicProvider.get());
  }

  public static NewRelicErrorReporter_Factory create(
      Provider<NewRelicProvider> newRelicProvider) {
    return new NewRelicErrorReporter_Factory(newRelicProvider);
  }

  public static NewRelicErrorReporter newInstance(NewRelicProvider newRelicProvider) {
    return new NewRelicErrorReporter(newRelicProvider);
  }
}
