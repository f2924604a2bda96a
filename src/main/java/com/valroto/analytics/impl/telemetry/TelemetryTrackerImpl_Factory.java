package com.valroto.analytics.impl.telemetry;

import android.app.Application;

import nt0.d_2;
import nt0.e_2;

/**
 * Factory for TelemetryTrackerImpl. It keeps six providers and creates a new tracker each time
 * get() is called.
 */
public final class TelemetryTrackerImpl_Factory implements e_2 {
  private final ow0.a_2 contextProvider;

  private final ow0.a_2 keyRingProvider;

  private final ow0.a_2 buildFlavorProvider;

  private final ow0.a_2 featureFlagReaderProvider;

  private final ow0.a_2 velsaVioVerbosityMapperProvider;

  private final ow0.a_2 eventAnalyticsMapperProvider;

  public TelemetryTrackerImpl_Factory(ow0.a_2 contextProvider,
      ow0.a_2 keyRingProvider,
      ow0.a_2 buildFlavorProvider,
      ow0.a_2 featureFlagReaderProvider,
      ow0.a_2 velsaVioVerbosityMapperProvider,
      ow0.a_2 eventAnalyticsMapperProvider) {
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
    // Context, or the cast throws. The other five providers go through d_2.b unresolved.
    return newInstance((Application) contextProvider.get(), d_2.b(keyRingProvider), d_2.b(buildFlavorProvider), d_2.b(featureFlagReaderProvider), d_2.b(velsaVioVerbosityMapperProvider), d_2.b(eventAnalyticsMapperProvider));
  }

  public static TelemetryTrackerImpl_Factory create(ow0.a_2 contextProvider,
      ow0.a_2 keyRingProvider,
      ow0.a_2 buildFlavorProvider,
      ow0.a_2 featureFlagReaderProvider,
      ow0.a_2 velsaVioVerbosityMapperProvider,
      ow0.a_2 eventAnalyticsMapperProvider) {
    return new TelemetryTrackerImpl_Factory(contextProvider, keyRingProvider, buildFlavorProvider, featureFlagReaderProvider, velsaVioVerbosityMapperProvider, eventAnalyticsMapperProvider);
  }

  /**
   * The parameter order must match the TelemetryTrackerImpl constructor. Five of these share the
   * type mt0.a_2, so a swap would still compile.
   */
  public static TelemetryTrackerImpl newInstance(Application context,
      mt0.a_2 keyRing, mt0.a_2 buildFlavor,
      mt0.a_2 featureFlagReader,
      mt0.a_2 velsaVioVerbosityMapper,
      mt0.a_2 eventAnalyticsMapper) {
    return new TelemetryTrackerImpl(context, keyRing, buildFlavor, featureFlagReader, velsaVioVerbosityMapper, eventAnalyticsMapper);
  }
}
