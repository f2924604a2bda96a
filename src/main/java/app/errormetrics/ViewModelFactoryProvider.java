/*
 * Builds a TelemetryErrorMetricsReporter around the TelemetryProvider resolved from the injected
 * provider, with get() delegating to the static provide.
 */
package app.errormetrics;

import dagger.internal.Factory;

import telemetry.TelemetryProvider;

public final class ViewModelFactoryProvider implements Factory<TelemetryErrorMetricsReporter> {
  private final javax.inject.Provider<TelemetryProvider> provider;

  public ViewModelFactoryProvider(javax.inject.Provider<TelemetryProvider> provider) {
    this.provider = provider;
  }

  @Override
  public TelemetryErrorMetricsReporter get() {
    return provide(provider.get());
  }

  public static ViewModelFactoryProvider create(javax.inject.Provider<TelemetryProvider> provider) {
    return new ViewModelFactoryProvider(provider);
  }

  public static TelemetryErrorMetricsReporter provide(TelemetryProvider telemetryProvider) {
    // No instance is kept; each call constructs a new reporter around the TelemetryProvider it is
    // given.
    return new TelemetryErrorMetricsReporter(telemetryProvider);
  }
}
