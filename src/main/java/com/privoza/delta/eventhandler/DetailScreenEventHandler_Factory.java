/*
 * Builds DetailScreenEventHandler instances for Dagger's Factory interface from two providers, one
 * for DetailScreenMetricsEvent and one for UserProfileMetricsEvent. A graph obtains the factory
 * through create. Each get() then pulls a value from both providers and passes them to
 * newInstance, which calls the handler's constructor. The factory keeps no handler itself, so
 * every get() yields a new object.
 */
package com.privoza.delta.eventhandler;

import com.privoza.delta.analytics.reporter.detailscreen.DetailScreenMetricsEvent;
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DetailScreenEventHandler_Factory implements Factory<DetailScreenEventHandler> {
  private final Provider<DetailScreenMetricsEvent> detailScreenMetricsFacadeProvider;

  private final Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider;

  public DetailScreenEventHandler_Factory(
      Provider<DetailScreenMetricsEvent> detailScreenMetricsFacadeProvider,
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    this.detailScreenMetricsFacadeProvider = detailScreenMetricsFacadeProvider;
    this.userProfileMetricsFacadeProvider = userProfileMetricsFacadeProvider;
  }

  @Override
  public DetailScreenEventHandler get() {
    // Java evaluates arguments left to right, so the detail-screen provider is queried before the
    // user-profile one. A null provider field fails here with a NullPointerException, not in the
    // constructor.
    return newInstance(detailScreenMetricsFacadeProvider.get(), userProfileMetricsFacadeProvider.get());
  }

  public static DetailScreenEventHandler_Factory create(
      Provider<DetailScreenMetricsEvent> detailScreenMetricsFacadeProvider,
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    return new DetailScreenEventHandler_Factory(detailScreenMetricsFacadeProvider, userProfileMetricsFacadeProvider);
  }

  public static DetailScreenEventHandler newInstance(DetailScreenMetricsEvent detailScreenMetricsFacade,
      UserProfileMetricsEvent userProfileMetricsFacade) {
    return new DetailScreenEventHandler(detailScreenMetricsFacade, userProfileMetricsFacade);
  }
}
