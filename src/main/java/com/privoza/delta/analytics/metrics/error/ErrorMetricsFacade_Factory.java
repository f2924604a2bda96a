/*
 * Builds ErrorMetricsFacade instances for Dagger. get() asks the stored provider for the current
 * set of ErrorMetricsEvent reporters and hands that set to newInstance, which calls the
 * constructor. create() wraps a provider into a factory, and newInstance builds a facade directly
 * from a set the caller already holds.
 */
package com.privoza.delta.analytics.metrics.error;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ErrorMetricsFacade_Factory implements Factory<ErrorMetricsFacade> {
  private final Provider<Set<ErrorMetricsEvent>> reportersProvider;

  public ErrorMetricsFacade_Factory(Provider<Set<ErrorMetricsEvent>> reportersProvider) {
    this.reportersProvider = reportersProvider;
  }

  @Override
  public ErrorMetricsFacade get() {
    return newInstance(reportersProvider.get());
  }

  public static ErrorMetricsFacade_Factory create(
      Provider<Set<ErrorMetricsEvent>> reportersProvider) {
    return new ErrorMetricsFacade_Factory(reportersProvider);
  }

  public static ErrorMetricsFacade newInstance(Set<ErrorMetricsEvent> reporters) {
    return new ErrorMetricsFacade(reporters);
  }
}
