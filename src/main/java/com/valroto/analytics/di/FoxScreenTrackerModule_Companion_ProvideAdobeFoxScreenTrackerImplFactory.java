/*
 * Hands a lazily resolved tracker implementation to
 * FoxScreenTrackerModule.Companion.provideAdobeFoxScreenTrackerImpl and returns the
 * ActivityTracker it builds. create builds the factory, and get serves each request.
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
public final class FoxScreenTrackerModule_Companion_ProvideAdobeFoxScreenTrackerImplFactory implements Factory<ActivityTracker> {
  private final Provider trackerImplProvider;

  public FoxScreenTrackerModule_Companion_ProvideAdobeFoxScreenTrackerImplFactory(
      Provider trackerImplProvider) {
    this.trackerImplProvider = trackerImplProvider;
  }

  @Override
  public ActivityTracker get() {
    // Each call makes a fresh DoubleCheck Lazy, so the implementation provider runs at most once
    // per returned tracker, and only when the module reads it.
    return provideAdobeFoxScreenTrackerImpl(DoubleCheck.lazy(trackerImplProvider));
  }

  public static FoxScreenTrackerModule_Companion_ProvideAdobeFoxScreenTrackerImplFactory create(
      Provider trackerImplProvider) {
    return new FoxScreenTrackerModule_Companion_ProvideAdobeFoxScreenTrackerImplFactory(trackerImplProvider);
  }

  public static ActivityTracker provideAdobeFoxScreenTrackerImpl(
      Lazy trackerImpl) {
    // If the module method returns null, this fails here with a NullPointerException instead of
    // passing null on to where the tracker is injected.
    return Preconditions.checkNotNullFromProvides(FoxScreenTrackerModule.Companion.provideAdobeFoxScreenTrackerImpl(trackerImpl));
  }
}
