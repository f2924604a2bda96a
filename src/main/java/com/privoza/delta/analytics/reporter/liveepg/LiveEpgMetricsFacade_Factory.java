/*
 * Creates LiveEpgMetricsFacade objects from the set of LiveEpgMetricsReporter instances the stored
 * provider returns, resolving that set on each get() call.
 */
package com.privoza.delta.analytics.reporter.liveepg;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiveEpgMetricsFacade_Factory implements Factory<LiveEpgMetricsFacade> {
  private final Provider<Set<LiveEpgMetricsReporter>> reportersProvider;

  public LiveEpgMetricsFacade_Factory(Provider<Set<LiveEpgMetricsReporter>> reportersProvider) {
    this.reportersProvider = reportersProvider;
  }

  @Override
  public LiveEpgMetricsFacade get() {
    return newInstance(reportersProvider.get());
  }

  public static LiveEpgMetricsFacade_Factory create(
      Provider<Set<LiveEpgMetricsReporter>> reportersProvider) {
    return new LiveEpgMetricsFacade_Factory(reportersProvider);
  }

  /**
   * Hands the set to the facade constructor as given, so this method still returns a facade when
   * the set is empty.
   */
  public static LiveEpgMetricsFacade newInstance(Set<LiveEpgMetricsReporter> reporters) {
    return new LiveEpgMetricsFacade(reporters);
  }
}
