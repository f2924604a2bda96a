/*
 * Creates PreviewMetricsFacade objects for Dagger from a Set of PreviewMetricsReporter values.
 * get() reads the set from reportersProvider and passes it through newInstance to the facade's
 * constructor.
 */
package com.privoza.delta.analytics.reporter.preview;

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
public final class PreviewMetricsFacade_Factory implements Factory<PreviewMetricsFacade> {
  // Supplies the whole reporter set as one value, read on each get().
  private final Provider<Set<PreviewMetricsReporter>> reportersProvider;

  public PreviewMetricsFacade_Factory(Provider<Set<PreviewMetricsReporter>> reportersProvider) {
    this.reportersProvider = reportersProvider;
  }

  @Override
  public PreviewMetricsFacade get() {
    // Each call reads the set again and wraps it in a new facade.
    return newInstance(reportersProvider.get());
  }

  public static PreviewMetricsFacade_Factory create(
      Provider<Set<PreviewMetricsReporter>> reportersProvider) {
    return new PreviewMetricsFacade_Factory(reportersProvider);
  }

  // The set is passed on unchanged; it is not copied or checked for null or empty here.
  public static PreviewMetricsFacade newInstance(Set<PreviewMetricsReporter> reporters) {
    return new PreviewMetricsFacade(reporters);
  }
}
