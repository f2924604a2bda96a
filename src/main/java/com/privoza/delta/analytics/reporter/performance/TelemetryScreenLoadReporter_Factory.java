/*
 * Creates TelemetryScreenLoadReporter objects for Dagger from a TelemetryProvider and a
 * DateProvider. Both dependencies sit behind Provider fields and are resolved in get(). get() then
 * calls the static newInstance, which a caller that already holds both objects can also use
 * directly.
 */
package com.privoza.delta.analytics.reporter.performance;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.common.DateProvider;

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
public final class TelemetryScreenLoadReporter_Factory implements Factory<TelemetryScreenLoadReporter> {
  // Provider fields are read only in get(), so building the factory does not resolve either
  // dependency.
  private final Provider<TelemetryProvider> telemetryProvider;

  private final Provider<DateProvider> dateProvider;

  public TelemetryScreenLoadReporter_Factory(Provider<TelemetryProvider> telemetryProvider,
      Provider<DateProvider> dateProvider) {
    this.telemetryProvider = telemetryProvider;
    this.dateProvider = dateProvider;
  }

  @Override
  public TelemetryScreenLoadReporter get() {
    // Telemetry is resolved before the date provider, in the order newInstance expects, and every
    // call returns a new reporter.
    return newInstance(telemetryProvider.get(), dateProvider.get());
  }

  public static TelemetryScreenLoadReporter_Factory create(
      Provider<TelemetryProvider> telemetryProvider, Provider<DateProvider> dateProvider) {
    return new TelemetryScreenLoadReporter_Factory(telemetryProvider, dateProvider);
  }

  // Parameter order must match TelemetryScreenLoadReporter's constructor: telemetry first, then
  // the date provider.
  public static TelemetryScreenLoadReporter newInstance(TelemetryProvider telemetryProvider,
      DateProvider dateProvider) {
    return new TelemetryScreenLoadReporter(telemetryProvider, dateProvider);
  }
}
