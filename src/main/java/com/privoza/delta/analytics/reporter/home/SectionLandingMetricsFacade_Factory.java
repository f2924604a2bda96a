/*
 * Produces SectionLandingMetricsFacade objects from a Set of SectionLandingMetricsReporter values.
 * The set Provider stored by the factory is queried on each get(), and the resulting set goes
 * whole to the facade constructor via newInstance, so a facade is built per call rather than
 * reused.
 */
package com.privoza.delta.analytics.reporter.home;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SectionLandingMetricsFacade_Factory implements Factory<SectionLandingMetricsFacade> {
  private final Provider<Set<SectionLandingMetricsReporter>> reportersProvider;

  public SectionLandingMetricsFacade_Factory(
      Provider<Set<SectionLandingMetricsReporter>> reportersProvider) {
    this.reportersProvider = reportersProvider;
  }

  @Override
  public SectionLandingMetricsFacade get() {
    return newInstance(reportersProvider.get());
  }

  public static SectionLandingMetricsFacade_Factory create(
      Provider<Set<SectionLandingMetricsReporter>> reportersProvider) {
    return new SectionLandingMetricsFacade_Factory(reportersProvider);
  }

  /**
   * Takes the resolved set despite the reportersProvider name; a Set holds no equal duplicates,
   * and an empty one is forwarded as is.
   */
  public static SectionLandingMetricsFacade newInstance(
      Set<SectionLandingMetricsReporter> reportersProvider) {
    return new SectionLandingMetricsFacade(reportersProvider);
  }
}
