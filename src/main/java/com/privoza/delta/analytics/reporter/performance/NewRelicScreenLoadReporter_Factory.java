/*
 * Supplies NewRelicScreenLoadReporter instances for Dagger from a NewRelicProvider and a
 * DateProvider. create wraps the two providers, and get resolves both and hands them to
 * newInstance, which calls the constructor.
 */
package com.privoza.delta.analytics.reporter.performance;

import com.privoza.delta.analytics.metrics.newrelic.NewRelicProvider;
import com.privoza.delta.common.DateProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class NewRelicScreenLoadReporter_Factory implements Factory<NewRelicScreenLoadReporter> {
  private final Provider<NewRelicProvider> newRelicProvider;

  private final Provider<DateProvider> dateProvider;

  public NewRelicScreenLoadReporter_Factory(Provider<NewRelicProvider> newRelicProvider,
      Provider<DateProvider> dateProvider) {
    this.newRelicProvider = newRelicProvider;
    this.dateProvider = dateProvider;
  }

  @Override
  public NewRelicScreenLoadReporter get() {
    // Resolves both providers on every call, so each get returns a newly constructed reporter.
    return newInstance(newRelicProvider.get(), dateProvider.get());
  }

  public static NewRelicScreenLoadReporter_Factory create(
      Provider<NewRelicProvider> newRelicProvider, Provider<DateProvider> dateProvider) {
    return new NewRelicScreenLoadReporter_Factory(newRelicProvider, dateProvider);
  }

  /**
   * Direct construction path used by get, taking ready values instead of providers.
   */
  public static NewRelicScreenLoadReporter newInstance(NewRelicProvider newRelicProvider,
      DateProvider dateProvider) {
    return new NewRelicScreenLoadReporter(newRelicProvider, dateProvider);
  }
}
