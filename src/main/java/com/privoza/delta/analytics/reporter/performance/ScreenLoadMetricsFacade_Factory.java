/*
 * Creates ScreenLoadMetricsFacade objects for Dagger from a Set of ScreenLoadMetricsEvent values.
 * get() takes the set from reportersProvider and passes it through newInstance to the facade's
 * constructor.
 */
package com.privoza.delta.analytics.reporter.performance;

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
public final class ScreenLoadMetricsFacade_Factory implements Factory<ScreenLoadMetricsFacade> {
  // Supplies the whole set as one value, read at get() time.
  private final Provider<Set<ScreenLoadMetricsEvent>> reportersProvider;

  public ScreenLoadMetricsFacade_Factory(
      Provider<Set<ScreenLoadMetricsEvent>> reportersProvider) {
    this.reportersProvider = reportersProvider;
  }

  @Override
  public ScreenLoadMetricsFacade get() {
    // Each call reads the set again from the provider and builds a new facade around it.
    return newInstance(reportersProvider.get());
  }

  public static ScreenLoadMetricsFacade_Factory create(
      Provider<Set<ScreenLoadMetricsEvent>> reportersProvider) {
    return new ScreenLoadMetricsFacade_Factory(reportersProvider);
  }

  // The set goes to the constructor as it is; this method does not copy it or check it for null or
  // empty.
  public static ScreenLoadMetricsFacade newInstance(Set<ScreenLoadMetricsEvent> reporters) {
    return new ScreenLoadMetricsFacade(reporters);
  }
}
