/*
 * Creates an ActivityTracker by passing the implementation, wrapped as a Lazy, to the static
 * FoxScreenTrackerModule.provideAdobeFoxScreenTrackerImpl. create builds the factory, and get
 * performs one resolution per call.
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
public final class FoxScreenTrackerModule_ProvideAdobeFoxScreenTrackerImplFactory implements Factory<ActivityTracker> {
  // Untyped provider of the implementation, kept unresolved until a Lazy built from it is read.
  private final Provider trackerImplProvider;

  public FoxScreenTrackerModule_ProvideAdobeFoxScreenTrackerImplFactory(
      Provider trackerImplProvider) {
    this.trackerImplProvider = trackerImplProvider;
  }

  @Override
  public ActivityTracker get() {
    return provideAdobeFoxScreenTrackerImpl(DoubleCheck.lazy(trackerImplProvider));
  }

  public static FoxScreenTrackerModule_ProvideAdobeFoxScreenTrackerImplFactory create(
      Provider trackerImplProvider) {
    return new FoxScreenTrackerModule_ProvideAdobeFoxScreenTrackerImplFactory(trackerImplProvider);
  }

  public static ActivityTracker provideAdobeFoxScreenTrackerImpl(
      Lazy trackerImpl) {
    // A NullPointerException is thrown here if the module method returns null.
    return Preconditions.checkNotNullFromProvides(FoxScreenTrackerModule.provideAdobeFoxScreenTrackerImpl(trackerImpl));
  }
}
