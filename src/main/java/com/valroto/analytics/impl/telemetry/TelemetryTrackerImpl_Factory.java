package com.valroto.analytics.impl.telemetry;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

/**
 * Factory for TelemetryTrackerImpl. It keeps six providers and creates a new tracker each time
 * get() is called.
 */
public final class TelemetryTrackerImpl_Factory implements Factory {
  private final javax.inject.Provider contextProvider;

  private final javax.inject.Provider keyRingProvider;

  private final javax.inject.Provider buildFlavorProvider;

  private final javax.inject.Provider featureFlagReaderProvider;

  private final javax.inject.Provider velsaVioVerbosityMapperProvider;

  private final javax.inject.Provider eventAnalyticsMapperProvider;

  public TelemetryTrackerImpl_Factory(javax.inject.Provider contextProvider,
      javax.inject.Provider keyRingProvider,
      javax.inject.Provider buildFlavorProvider,
      javax.inject.Provider featureFlagReaderProvider,
      javax.inject.Provider velsaVioVerbosityMapperProvider,
      javax.inject.Provider eventAnalyticsMapperProvider) {
    // The providers are only stored, so creating this factory has no side effects on the
    // dependencies.
    this.contextProvider = contextProvider;
    this.keyRingProvider = keyRingProvider;
    this.buildFlavorProvider = buildFlavorProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.velsaVioVerbosityMapperProvider = velsaVioVerbosityMapperProvider;
    this.eventAnalyticsMapperProvider = eventAnalyticsMapperProvider;
  }

  @Override
  public TelemetryTrackerImpl get() {
    // Only the context provider is resolved here, and it must yield an Application, not just any
    // Context, or the cast throws. The other five providers go through DoubleCheck.lazy unresolved.
    return newInstance((Application) contextProvider.get(), DoubleCheck.lazy(keyRingProvider), DoubleCheck.lazy(buildFlavorProvider), DoubleCheck.lazy(featureFlagReaderProvider), DoubleCheck.lazy(velsaVioVerbosityMapperProvider), DoubleCheck.lazy(eventAnalyticsMapperProvider));
  }

  public static TelemetryTrackerImpl_Factory create(javax.inject.Provider contextProvider,
      javax.inject.Provider keyRingProvider,
      javax.inject.Provider buildFlavorProvider,
      javax.inject.Provider featureFlagReaderProvider,
      javax.inject.Provider velsaVioVerbosityMapperProvider,
      javax.inject.Provider eventAnalyticsMapperProvider) {
    return new TelemetryTrackerImpl_Factory(contextProvider, keyRingProvider, buildFlavorProvider, featureFlagReaderProvider, velsaVioVerbosityMapperProvider, eventAnalyticsMapperProvider);
  }

  /**
   * The parameter order must match the TelemetryTrackerImpl constructor. Five of these share the
   * type dagger.Lazy, so a swap would still compile.
   */
  public static TelemetryTrackerImpl newInstance(Application context,
      dagger.Lazy keyRing, dagger.Lazy buildFlavor,
      dagger.Lazy featureFlagReader,
      dagger.Lazy velsaVioVerbosityMapper,
      dagger.Lazy eventAnalyticsMapper) {
    return new TelemetryTrackerImpl(context, keyRing, buildFlavor, featureFlagReader, velsaVioVerbosityMapper, eventAnalyticsMapper);
  }
}
