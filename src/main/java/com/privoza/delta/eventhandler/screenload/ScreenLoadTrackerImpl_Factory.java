/*
 * Builds ScreenLoadTrackerImpl objects from three providers: an AndroidX Lifecycle, a
 * ScreenLoadMetricsEvent and a DateProvider. create or the constructor stores the providers. Each
 * get resolves all three and passes them in constructor order to newInstance, which builds the
 * tracker, so code that already holds the three values can call newInstance directly.
 */
package com.privoza.delta.eventhandler.screenload;

import androidx.lifecycle.Lifecycle;

import com.privoza.delta.analytics.reporter.performance.ScreenLoadMetricsEvent;
import com.privoza.delta.common.DateProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ScreenLoadTrackerImpl_Factory implements Factory<ScreenLoadTrackerImpl> {
  // Asked for a Lifecycle on every get, so each tracker receives whatever Lifecycle the provider
  // yields at that call.
  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<ScreenLoadMetricsEvent> screenLoadMetricsEventProvider;

  private final Provider<DateProvider> dateProvider;

  public ScreenLoadTrackerImpl_Factory(Provider<Lifecycle> lifecycleProvider,
      Provider<ScreenLoadMetricsEvent> screenLoadMetricsEventProvider,
      Provider<DateProvider> dateProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.screenLoadMetricsEventProvider = screenLoadMetricsEventProvider;
    this.dateProvider = dateProvider;
  }

  @Override
  public ScreenLoadTrackerImpl get() {
    // Java evaluates arguments left to right, so the providers are asked in the order lifecycle,
    // metrics event, date, and one new tracker results per call.
    return newInstance(lifecycleProvider.get(), screenLoadMetricsEventProvider.get(), dateProvider.get());
  }

  public static ScreenLoadTrackerImpl_Factory create(Provider<Lifecycle> lifecycleProvider,
      Provider<ScreenLoadMetricsEvent> screenLoadMetricsEventProvider,
      Provider<DateProvider> dateProvider) {
    return new ScreenLoadTrackerImpl_Factory(lifecycleProvider, screenLoadMetricsEventProvider, dateProvider);
  }

  public static ScreenLoadTrackerImpl newInstance(Lifecycle lifecycle,
      ScreenLoadMetricsEvent screenLoadMetricsEvent, DateProvider dateProvider) {
    // Values pass straight through to the constructor; this method adds no null checks or
    // defaults.
    return new ScreenLoadTrackerImpl(lifecycle, screenLoadMetricsEvent, dateProvider);
  }
}
