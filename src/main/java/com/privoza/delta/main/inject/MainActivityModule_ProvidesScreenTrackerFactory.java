/*
 * Supplies a ScreenLoadTracker to the Dagger graph by pairing the current activity with a
 * ScreenLoadMetricsEvent and a DateProvider, then building the tracker through
 * MainActivityModule.providesScreenTracker. The constructor and create() only keep the three
 * providers, so no dependency is resolved until get() runs, and each get() call asks every
 * provider again.
 */
package com.privoza.delta.main.inject;

import androidx.appcompat.app.AppCompatActivity;

import com.privoza.delta.analytics.reporter.performance.ScreenLoadMetricsEvent;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.eventhandler.screenload.ScreenLoadTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainActivityModule_ProvidesScreenTrackerFactory implements Factory<ScreenLoadTracker> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<ScreenLoadMetricsEvent> screenLoadMetricsEventProvider;

  private final Provider<DateProvider> dateProvider;

  public MainActivityModule_ProvidesScreenTrackerFactory(
      Provider<AppCompatActivity> activityProvider,
      Provider<ScreenLoadMetricsEvent> screenLoadMetricsEventProvider,
      Provider<DateProvider> dateProvider) {
    this.activityProvider = activityProvider;
    this.screenLoadMetricsEventProvider = screenLoadMetricsEventProvider;
    this.dateProvider = dateProvider;
  }

  @Override
  public ScreenLoadTracker get() {
    // Java evaluates arguments left to right, so the activity provider is consulted first, then
    // the metrics-event provider, then the date provider.
    return providesScreenTracker(activityProvider.get(), screenLoadMetricsEventProvider.get(), dateProvider.get());
  }

  public static MainActivityModule_ProvidesScreenTrackerFactory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<ScreenLoadMetricsEvent> screenLoadMetricsEventProvider,
      Provider<DateProvider> dateProvider) {
    return new MainActivityModule_ProvidesScreenTrackerFactory(activityProvider, screenLoadMetricsEventProvider, dateProvider);
  }

  /**
   * Being static, this lets a caller build a tracker from values it already holds, without going
   * through the providers.
   */
  public static ScreenLoadTracker providesScreenTracker(AppCompatActivity activity,
      ScreenLoadMetricsEvent screenLoadMetricsEvent, DateProvider dateProvider) {
    // A null from the module method raises a NullPointerException here instead of reaching the
    // code that injects the tracker.
    return Preconditions.checkNotNullFromProvides(MainActivityModule.providesScreenTracker(activity, screenLoadMetricsEvent, dateProvider));
  }
}
