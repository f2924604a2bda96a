/*
 * Builds BannerMetricsFacade objects from the set of BannerMetricsReporter instances that the
 * injected provider yields, fetching that set again on each get() call.
 */
package com.privoza.delta.analytics.reporter.home.banner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BannerMetricsFacade_Factory implements Factory<BannerMetricsFacade> {
  private final Provider<Set<BannerMetricsReporter>> reportersProvider;

  public BannerMetricsFacade_Factory(Provider<Set<BannerMetricsReporter>> reportersProvider) {
    this.reportersProvider = reportersProvider;
  }

  @Override
  public BannerMetricsFacade get() {
    return newInstance(reportersProvider.get());
  }

  public static BannerMetricsFacade_Factory create(
      Provider<Set<BannerMetricsReporter>> reportersProvider) {
    return new BannerMetricsFacade_Factory(reportersProvider);
  }

  /**
   * Hands the set straight to the facade constructor, so an empty set still produces a facade
   * here. Callers can also use this to build a facade without going through providers.
   */
  public static BannerMetricsFacade newInstance(Set<BannerMetricsReporter> reporters) {
    return new BannerMetricsFacade(reporters);
  }
}
