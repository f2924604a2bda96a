/*
 * Creates FindMetricsFacade objects from a Set of FindMetricsReporter values held behind a
 * Provider. get() fetches the set once per call and forwards it through newInstance to the
 * constructor, so each facade receives the set returned at its own get() call.
 */
package com.privoza.delta.analytics.reporter.find;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FindMetricsFacade_Factory implements Factory<FindMetricsFacade> {
  private final Provider<Set<FindMetricsReporter>> reportersProvider;

  public FindMetricsFacade_Factory(Provider<Set<FindMetricsReporter>> reportersProvider) {
    this.reportersProvider = reportersProvider;
  }

  @Override
  public FindMetricsFacade get() {
    return newInstance(reportersProvider.get());
  }

  public static FindMetricsFacade_Factory create(
      Provider<Set<FindMetricsReporter>> reportersProvider) {
    return new FindMetricsFacade_Factory(reportersProvider);
  }

  /**
   * Named reportersProvider, but receives the set itself; an empty set is passed on unchanged.
   */
  public static FindMetricsFacade newInstance(Set<FindMetricsReporter> reportersProvider) {
    return new FindMetricsFacade(reportersProvider);
  }
}
