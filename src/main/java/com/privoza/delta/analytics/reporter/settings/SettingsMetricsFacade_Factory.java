/*
 * Builds a SettingsMetricsFacade from a Set of SettingsMetricsEvent reporters. The factory stores
 * a Provider of that set. Each get() asks it for the set and passes the set, as returned, to the
 * facade's constructor.
 */
package com.privoza.delta.analytics.reporter.settings;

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
public final class SettingsMetricsFacade_Factory implements Factory<SettingsMetricsFacade> {
  // The set is resolved on each get() rather than captured once. Because it is a Set, equal
  // reporters appear only once.
  private final Provider<Set<SettingsMetricsEvent>> reportersProvider;

  public SettingsMetricsFacade_Factory(Provider<Set<SettingsMetricsEvent>> reportersProvider) {
    this.reportersProvider = reportersProvider;
  }

  @Override
  public SettingsMetricsFacade get() {
    // An empty set is passed through as is; this factory neither rejects it nor adds entries to
    // it.
    return newInstance(reportersProvider.get());
  }

  public static SettingsMetricsFacade_Factory create(
      Provider<Set<SettingsMetricsEvent>> reportersProvider) {
    return new SettingsMetricsFacade_Factory(reportersProvider);
  }

  public static SettingsMetricsFacade newInstance(Set<SettingsMetricsEvent> reporters) {
    return new SettingsMetricsFacade(reporters);
  }
}
