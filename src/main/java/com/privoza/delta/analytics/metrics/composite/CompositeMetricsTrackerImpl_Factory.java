/*
 * Supplies CompositeMetricsTrackerImpl objects to Dagger by resolving one Set of EventsTracker and
 * passing it to the constructor. No qualifier or scope is recorded, and each get() builds a new
 * instance.
 */
package com.privoza.delta.analytics.metrics.composite;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CompositeMetricsTrackerImpl_Factory implements Factory<CompositeMetricsTrackerImpl> {
  /**
   * One provider covers the whole set rather than one per tracker, so the composite receives every
   * member the set holds when it is resolved.
   */
  private final Provider<Set<EventsTracker>> reportersProvider;

  public CompositeMetricsTrackerImpl_Factory(Provider<Set<EventsTracker>> reportersProvider) {
    this.reportersProvider = reportersProvider;
  }

  @Override
  public CompositeMetricsTrackerImpl get() {
    return newInstance(reportersProvider.get());
  }

  public static CompositeMetricsTrackerImpl_Factory create(
      Provider<Set<EventsTracker>> reportersProvider) {
    return new CompositeMetricsTrackerImpl_Factory(reportersProvider);
  }

  public static CompositeMetricsTrackerImpl newInstance(Set<EventsTracker> reporters) {
    return new CompositeMetricsTrackerImpl(reporters);
  }
}
