/*
 * Produces DetailScreenMetricsFacade objects from a Set of DetailScreenMetricsReporter values. The
 * set comes from a Provider held by the factory and is resolved on each get(), then handed whole
 * to the facade constructor through newInstance; no instance is kept between calls.
 */
package com.privoza.delta.analytics.reporter.detailscreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DetailScreenMetricsFacade_Factory implements Factory<DetailScreenMetricsFacade> {
  private final Provider<Set<DetailScreenMetricsReporter>> reportersProvider;

  public DetailScreenMetricsFacade_Factory(
      Provider<Set<DetailScreenMetricsReporter>> reportersProvider) {
    this.reportersProvider = reportersProvider;
  }

  @Override
  public DetailScreenMetricsFacade get() {
    return newInstance(reportersProvider.get());
  }

  public static DetailScreenMetricsFacade_Factory create(
      Provider<Set<DetailScreenMetricsReporter>> reportersProvider) {
    return new DetailScreenMetricsFacade_Factory(reportersProvider);
  }

  /**
   * The parameter keeps the name reportersProvider but holds the resolved set; this method neither
   * copies nor filters it.
   */
  public static DetailScreenMetricsFacade newInstance(
      Set<DetailScreenMetricsReporter> reportersProvider) {
    return new DetailScreenMetricsFacade(reportersProvider);
  }
}
