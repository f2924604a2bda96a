/*
 * Builds an ActivityTracker with FoxScreenTrackerModule.provideChartBeatFoxScreenTrackerImpl from
 * two deferred inputs, the implementation and the front door plugin. Each is held as a provider,
 * and get wraps each in a Lazy.
 */
package com.valroto.analytics.di;

import app.analytics6.ActivityTracker;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FoxScreenTrackerModule_ProvideChartBeatFoxScreenTrackerImplFactory implements Factory<ActivityTracker> {
  private final Provider trackerImplProvider;

  // Raw provider for the plugin; this factory never calls get on it directly.
  private final Provider frontDoorPluginProvider;

  public FoxScreenTrackerModule_ProvideChartBeatFoxScreenTrackerImplFactory(
      Provider trackerImplProvider,
      Provider frontDoorPluginProvider) {
    this.trackerImplProvider = trackerImplProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
  }

  @Override
  public ActivityTracker get() {
    // Separate Lazies let the module resolve either input alone, and each caches its own first
    // value for this call only.
    return provideChartBeatFoxScreenTrackerImpl(DoubleCheck.lazy(trackerImplProvider), DoubleCheck.lazy(frontDoorPluginProvider));
  }

  public static FoxScreenTrackerModule_ProvideChartBeatFoxScreenTrackerImplFactory create(
      Provider trackerImplProvider,
      Provider frontDoorPluginProvider) {
    return new FoxScreenTrackerModule_ProvideChartBeatFoxScreenTrackerImplFactory(trackerImplProvider, frontDoorPluginProvider);
  }

  public static ActivityTracker provideChartBeatFoxScreenTrackerImpl(
      Lazy trackerImpl, Lazy frontDoorPlugin) {
    // A null result is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(FoxScreenTrackerModule.provideChartBeatFoxScreenTrackerImpl(trackerImpl, frontDoorPlugin));
  }
}
