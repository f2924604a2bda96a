/*
 * Builds a ConsentMetricsFacade from a set of ConsentMetricsEvent objects supplied by an injected
 * Provider. get() fetches the set and forwards it to newInstance, so every call yields a new
 * facade. create() wraps the provider, while newInstance lets callers that already hold a set
 * construct the facade directly.
 */
package com.privoza.delta.analytics.reporter.consent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsentMetricsFacade_Factory implements Factory<ConsentMetricsFacade> {
  private final Provider<Set<ConsentMetricsEvent>> reportersProvider;

  public ConsentMetricsFacade_Factory(Provider<Set<ConsentMetricsEvent>> reportersProvider) {
    this.reportersProvider = reportersProvider;
  }

  @Override
  public ConsentMetricsFacade get() {
    return newInstance(reportersProvider.get());
  }

  public static ConsentMetricsFacade_Factory create(
      Provider<Set<ConsentMetricsEvent>> reportersProvider) {
    return new ConsentMetricsFacade_Factory(reportersProvider);
  }

  /**
   * Despite its name, the parameter is the set itself, not a provider; it is passed on unchanged,
   * empty or not.
   */
  public static ConsentMetricsFacade newInstance(
      Set<ConsentMetricsEvent> reportersProvider) {
    return new ConsentMetricsFacade(reportersProvider);
  }
}
