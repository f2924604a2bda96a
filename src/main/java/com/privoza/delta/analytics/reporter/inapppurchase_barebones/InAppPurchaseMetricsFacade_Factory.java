/*
 * Builds InAppPurchaseMetricsFacade objects from a set that the injected provider resolves on each
 * get() call, so every facade receives the set as it stands at that moment.
 */
package com.privoza.delta.analytics.reporter.inapppurchase_barebones;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InAppPurchaseMetricsFacade_Factory implements Factory<InAppPurchaseMetricsFacade> {
  /**
   * Yields a set of InAppPurchaseMetricsEvent elements, which is the parameter type the facade
   * constructor takes.
   */
  private final Provider<Set<InAppPurchaseMetricsEvent>> reportersProvider;

  public InAppPurchaseMetricsFacade_Factory(
      Provider<Set<InAppPurchaseMetricsEvent>> reportersProvider) {
    this.reportersProvider = reportersProvider;
  }

  @Override
  public InAppPurchaseMetricsFacade get() {
    return newInstance(reportersProvider.get());
  }

  public static InAppPurchaseMetricsFacade_Factory create(
      Provider<Set<InAppPurchaseMetricsEvent>> reportersProvider) {
    return new InAppPurchaseMetricsFacade_Factory(reportersProvider);
  }

  /**
   * Passes the set through unchanged, so this method still returns a facade when the set is empty.
   */
  public static InAppPurchaseMetricsFacade newInstance(Set<InAppPurchaseMetricsEvent> reporters) {
    return new InAppPurchaseMetricsFacade(reporters);
  }
}
