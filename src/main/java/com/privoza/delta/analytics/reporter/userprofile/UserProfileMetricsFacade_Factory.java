/*
 * Builds a UserProfileMetricsFacade from a Set of UserProfileMetricsEvent reporters. The factory
 * stores a Provider of the set. Each get() fetches the set and passes it, unchanged, to the
 * facade's constructor.
 */
package com.privoza.delta.analytics.reporter.userprofile;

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
public final class UserProfileMetricsFacade_Factory implements Factory<UserProfileMetricsFacade> {
  // The set is obtained on each get(), not once. Set semantics mean reporters that compare equal
  // are held only once.
  private final Provider<Set<UserProfileMetricsEvent>> reportersProvider;

  public UserProfileMetricsFacade_Factory(Provider<Set<UserProfileMetricsEvent>> reportersProvider) {
    this.reportersProvider = reportersProvider;
  }

  @Override
  public UserProfileMetricsFacade get() {
    // An empty set reaches the facade as is; this factory performs no validation and builds a
    // fresh facade on each call.
    return newInstance(reportersProvider.get());
  }

  public static UserProfileMetricsFacade_Factory create(
      Provider<Set<UserProfileMetricsEvent>> reportersProvider) {
    return new UserProfileMetricsFacade_Factory(reportersProvider);
  }

  public static UserProfileMetricsFacade newInstance(Set<UserProfileMetricsEvent> reporters) {
    return new UserProfileMetricsFacade(reporters);
  }
}
