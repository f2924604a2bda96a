/*
 * Produces the telemetry ActivityTracker through
 * FoxScreenTrackerModule.Companion.providesTelemetryTracker, combining a lazily resolved
 * implementation with a BuildConfigProvider. create stores both providers; get resolves them and
 * forwards through the static method.
 */
package com.valroto.analytics.di;

import app.analytics6.ActivityTracker;
import com.privoza.delta.build.BuildConfigProvider;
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
public final class FoxScreenTrackerModule_Companion_ProvidesTelemetryTrackerFactory implements Factory<ActivityTracker> {
  private final Provider trackerImplProvider;

  // Unlike the raw trackerImplProvider, this provider is typed, and get resolves its value
  // eagerly.
  private final Provider<BuildConfigProvider> buildConfigProvider;

  public FoxScreenTrackerModule_Companion_ProvidesTelemetryTrackerFactory(
      Provider trackerImplProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    this.trackerImplProvider = trackerImplProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public ActivityTracker get() {
    // The build config is fetched at once on each call, while the implementation is only wrapped,
    // so it is built only if the module reads the Lazy.
    return providesTelemetryTracker(DoubleCheck.lazy(trackerImplProvider), buildConfigProvider.get());
  }

  public static FoxScreenTrackerModule_Companion_ProvidesTelemetryTrackerFactory create(
      Provider trackerImplProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new FoxScreenTrackerModule_Companion_ProvidesTelemetryTrackerFactory(trackerImplProvider, buildConfigProvider);
  }

  public static ActivityTracker providesTelemetryTracker(Lazy trackerImpl,
      BuildConfigProvider buildConfig) {
    // A null return from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(FoxScreenTrackerModule.Companion.providesTelemetryTracker(trackerImpl, buildConfig));
  }
}
