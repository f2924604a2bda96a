package app.errormetrics;

import nt0.e_2;

import telemetry.TelemetryProvider;

/**
 * Builds a telemetry-backed error reporter; despite the name, no view model factory is involved.
 */
public final class ViewModelFactoryProvider implements e_2<TelemetryErrorMetricsReporter> {
  private final ow0.a_2<TelemetryProvider> provider;

  public ViewModelFactoryProvider(ow0.a_2<TelemetryProvider> provider) {
    this.provider = provider;
  }

  @Override
  public TelemetryErrorMetricsReporter get() {
    return provide(provider.get());
  }

  public static ViewModelFactoryProvider create(ow0.a_2<TelemetryProvider> provider) {
    return new ViewModelFactoryProvider(provider);
  }

  public static TelemetryErrorMetricsReporter provide(TelemetryProvider telemetryProvider) {
    return new TelemetryErrorMetricsReporter(telemetryProvider);
  }
}
