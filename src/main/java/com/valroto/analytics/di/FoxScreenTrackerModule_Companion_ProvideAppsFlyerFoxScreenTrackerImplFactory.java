/*
 * Produces the ActivityTracker from
 * FoxScreenTrackerModule.Companion.provideAppsFlyerFoxScreenTrackerImpl. It passes the
 * implementation as a Lazy, so nothing is built until the module asks for it; create constructs
 * the factory and get runs the chain.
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
public final class FoxScreenTrackerModule_Companion_ProvideAppsFlyerFoxScreenTrackerImplFactory implements Factory<ActivityTracker> {
  private final Provider trackerImplProvider;

  public FoxScreenTrackerModule_Companion_ProvideAppsFlyerFoxScreenTrackerImplFactory(
      Provider trackerImplProvider) {
    this.trackerImplProvider = trackerImplProvider;
  }

  @Override
  public ActivityTracker get() {
    // get creates a new Lazy on every call, so separate requests do not share one cached
    // implementation.
    return provideAppsFlyerFoxScreenTrackerImpl(DoubleCheck.lazy(trackerImplProvider));
  }

  public static FoxScreenTrackerModule_Companion_ProvideAppsFlyerFoxScreenTrackerImplFactory create(
      Provider trackerImplProvider) {
    return new FoxScreenTrackerModule_Companion_ProvideAppsFlyerFoxScreenTrackerImplFactory(trackerImplProvider);
  }

  public static ActivityTracker provideAppsFlyerFoxScreenTrackerImpl(
      Lazy trackerImpl) {
    // checkNotNullFromProvides rejects a null result with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(FoxScreenTrackerModule.Companion.provideAppsFlyerFoxScreenTrackerImpl(trackerImpl));
  }
}
