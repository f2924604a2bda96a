/*
 * Dagger factory that builds a PlaylistActionMetricsFacade from a set of
 * PlaylistActionMetricsEvent reporters. get() fetches the set from reportersProvider on every call
 * and passes it to newInstance, so each call constructs a new facade.
 */
package com.privoza.delta.analytics.reporter.playlist;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class PlaylistActionMetricsFacade_Factory implements Factory<PlaylistActionMetricsFacade> {
  private final Provider<Set<PlaylistActionMetricsEvent>> reportersProvider;

  public PlaylistActionMetricsFacade_Factory(
      Provider<Set<PlaylistActionMetricsEvent>> reportersProvider) {
    this.reportersProvider = reportersProvider;
  }

  @Override
  public PlaylistActionMetricsFacade get() {
    return newInstance(reportersProvider.get());
  }

  public static PlaylistActionMetricsFacade_Factory create(
      Provider<Set<PlaylistActionMetricsEvent>> reportersProvider) {
    return new PlaylistActionMetricsFacade_Factory(reportersProvider);
  }

  public static PlaylistActionMetricsFacade newInstance(
      Set<PlaylistActionMetricsEvent> reporters) {
    // Unlike the provider-method factories, this applies no null check; the set goes to the
    // constructor as received.
    return new PlaylistActionMetricsFacade(reporters);
  }
}
