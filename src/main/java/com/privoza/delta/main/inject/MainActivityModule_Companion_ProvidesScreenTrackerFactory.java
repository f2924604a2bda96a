/*
 * Builds a ScreenLoadTracker from three inputs, an AppCompatActivity, a ScreenLoadMetricsEvent and
 * a DateProvider, by passing them to MainActivityModule.Companion.providesScreenTracker. The
 * binding carries neither scope nor qualifier metadata. Because get() reads all three providers
 * each time, the factory keeps no tracker between calls.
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
public final class MainActivityModule_Companion_ProvidesScreenTrackerFactory implements Factory<ScreenLoadTracker> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<ScreenLoadMetricsEvent> screenLoadMetricsEventProvider;

  /**
   * Holds a Provider of DateProvider. Calling get() on it returns the DateProvider that the module
   * method receives.
   */
  private final Provider<DateProvider> dateProvider;

  public MainActivityModule_Companion_ProvidesScreenTrackerFactory(
      Provider<AppCompatActivity> activityProvider,
      Provider<ScreenLoadMetricsEvent> screenLoadMetricsEventProvider,
      Provider<DateProvider> dateProvider) {
    this.activityProvider = activityProvider;
    this.screenLoadMetricsEventProvider = screenLoadMetricsEventProvider;
    this.dateProvider = dateProvider;
  }

  /**
   * The three providers are read left to right, in the same order as the module method's
   * parameters: activity, event, then date provider.
   */
  @Override
  public ScreenLoadTracker get() {
    return providesScreenTracker(activityProvider.get(), screenLoadMetricsEventProvider.get(), dateProvider.get());
  }

  public static MainActivityModule_Companion_ProvidesScreenTrackerFactory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<ScreenLoadMetricsEvent> screenLoadMetricsEventProvider,
      Provider<DateProvider> dateProvider) {
    return new MainActivityModule_Companion_ProvidesScreenTrackerFactory(activityProvider, screenLoadMetricsEventProvider, dateProvider);
  }

  /**
   * checkNotNullFromProvides turns a null tracker from the module into a NullPointerException, so
   * callers never see null.
   */
  public static ScreenLoadTracker providesScreenTracker(AppCompatActivity activity,
      ScreenLoadMetricsEvent screenLoadMetricsEvent, DateProvider dateProvider) {
    return Preconditions.checkNotNullFromProvides(MainActivityModule.Companion.providesScreenTracker(activity, screenLoadMetricsEvent, dateProvider));
  }
}
