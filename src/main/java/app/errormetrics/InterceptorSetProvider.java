package app.errormetrics;

import java.util.Set;

import nt0.e_2;

public final class InterceptorSetProvider implements e_2<CompositeErrorMetricsReporter> {
  private final ow0.a_2<Set<ErrorMetricsReporter>> provider;

  public InterceptorSetProvider(ow0.a_2<Set<ErrorMetricsReporter>> provider) {
    this.provider = provider;
  }

  @Override
  public CompositeErrorMetricsReporter get() {
    return provide(provider.get());
  }

  public static InterceptorSetProvider create(ow0.a_2<Set<ErrorMetricsReporter>> provider) {
    return new InterceptorSetProvider(provider);
  }

  /**
   * Wraps the whole reporter set; an empty set gives a composite with no reporters.
   */
  public static CompositeErrorMetricsReporter provide(Set<ErrorMetricsReporter> errorMetricsReporter) {
    return new CompositeErrorMetricsReporter(errorMetricsReporter);
  }
}
