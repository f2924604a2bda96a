/*
 * Builds NewRelicStartUpTimeTracker objects from a NewRelicProvider, a DateProvider and a
 * FrontDoorPlugin. get resolves the three stored providers on each call and hands the values to
 * newInstance, which calls the tracker's constructor. Because nothing is cached here, two get
 * calls yield two separate trackers.
 */
package com.privoza.delta.analytics.metrics.newrelic;

import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.FrontDoorPlugin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewRelicStartUpTimeTracker_Factory implements Factory<NewRelicStartUpTimeTracker> {
  private final Provider<NewRelicProvider> newRelicProvider;

  // Supplies the DateProvider that the tracker receives as its second constructor argument.
  private final Provider<DateProvider> dateProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  public NewRelicStartUpTimeTracker_Factory(Provider<NewRelicProvider> newRelicProvider,
      Provider<DateProvider> dateProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    this.newRelicProvider = newRelicProvider;
    this.dateProvider = dateProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
  }

  @Override
  public NewRelicStartUpTimeTracker get() {
    // Providers are resolved in the order NewRelicProvider, DateProvider, FrontDoorPlugin,
    // matching the constructor parameters.
    return newInstance(
        newRelicProvider.get(), dateProvider.get(), frontDoorPluginProvider.get());
  }

  public static NewRelicStartUpTimeTracker_Factory create(
      Provider<NewRelicProvider> newRelicProvider, Provider<DateProvider> dateProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    return new NewRelicStartUpTimeTracker_Factory(
        newRelicProvider, dateProvider, frontDoorPluginProvider);
  }

  // Used by get and by callers holding ready dependencies; it adds no checks before calling the
  // tracker's constructor.
  public static NewRelicStartUpTimeTracker newInstance(NewRelicProvider newRelicProvider,
      DateProvider dateProvider, FrontDoorPlugin frontDoorPlugin) {
    return new NewRelicStartUpTimeTracker(newRelicProvider, dateProvider, frontDoorPlugin);
  }
}
