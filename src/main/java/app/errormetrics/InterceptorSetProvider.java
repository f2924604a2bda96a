/*
 * Combines the injected set of ErrorMetricsReporter instances into one
 * CompositeErrorMetricsReporter, building it through the static provide.
 */
package app.errormetrics;

import java.util.Set;

import dagger.internal.Factory;

public final class InterceptorSetProvider implements Factory<CompositeErrorMetricsReporter> {
  private final javax.inject.Provider<Set<ErrorMetricsReporter>> provider;

  public InterceptorSetProvider(javax.inject.Provider<Set<ErrorMetricsReporter>> provider) {
    this.provider = provider;
  }

  @Override
  public CompositeErrorMetricsReporter get() {
    return provide(provider.get());
  }

  public static InterceptorSetProvider create(javax.inject.Provider<Set<ErrorMetricsReporter>> provider) {
    return new InterceptorSetProvider(provider);
  }

  public static CompositeErrorMetricsReporter provide(Set<ErrorMetricsReporter> errorMetricsReporter) {
    // Constructs a new composite on every call, with no null check on the set; an empty set still
    // yields a composite.
    return new CompositeErrorMetricsReporter(errorMetricsReporter);
  }
}
