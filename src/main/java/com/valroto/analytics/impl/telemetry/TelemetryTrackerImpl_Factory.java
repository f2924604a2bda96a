/*
 * Builds TelemetryTrackerImpl objects from six providers stored in final fields. get() resolves
 * only the Application at once, wraps the other five with ProviderUtils.lazy, and passes them to
 * the static newInstance, which calls the tracker constructor. Code outside the injection graph
 * can call newInstance directly with its own Application and Suppliers. The factory holds no state
 * besides the providers, so every get() call produces a new tracker.
 */
package com.valroto.analytics.impl.telemetry;

import android.app.Application;

import app.di5.Supplier;

import dagger.internal.Factory;
import provider.ProviderUtils;

public final class TelemetryTrackerImpl_Factory implements Factory {
  /**
   * The fields are raw javax.inject.Provider, so none of their value types is checked at compile
   * time. Only contextProvider is checked here, by the Application cast in get().
   */
  private final javax.inject.Provider contextProvider;

  private final javax.inject.Provider keyRingProvider;

  private final javax.inject.Provider buildFlavorProvider;

  private final javax.inject.Provider featureFlagReaderProvider;

  private final javax.inject.Provider velsaVioVerbosityMapperProvider;

  private final javax.inject.Provider eventAnalyticsMapperProvider;

  /**
   * Arguments are stored without null checks. A null contextProvider surfaces as
   * NullPointerException when get() first calls it, not at construction.
   */
  public TelemetryTrackerImpl_Factory(javax.inject.Provider contextProvider,
      javax.inject.Provider keyRingProvider,
      javax.inject.Provider buildFlavorProvider,
      javax.inject.Provider featureFlagReaderProvider,
      javax.inject.Provider velsaVioVerbosityMapperProvider,
      javax.inject.Provider eventAnalyticsMapperProvider) {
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
    // Context, or the cast throws. The other five providers go through ProviderUtils.lazy unresolved.
    return newInstance((Application) contextProvider.get(), ProviderUtils.lazy(keyRingProvider), ProviderUtils.lazy(buildFlavorProvider), ProviderUtils.lazy(featureFlagReaderProvider), ProviderUtils.lazy(velsaVioVerbosityMapperProvider), ProviderUtils.lazy(eventAnalyticsMapperProvider));
  }

  /**
   * Returns a new factory on each call. The arguments keep the same order as the fields and the
   * constructor, so callers must pass the six providers in that order.
   */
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
   * type Supplier, so a swap would still compile.
   */
  public static TelemetryTrackerImpl newInstance(Application context,
      Supplier keyRing, Supplier buildFlavor,
      Supplier featureFlagReader,
      Supplier velsaVioVerbosityMapper,
      Supplier eventAnalyticsMapper) {
    return new TelemetryTrackerImpl(context, keyRing, buildFlavor, featureFlagReader, velsaVioVerbosityMapper, eventAnalyticsMapper);
  }
}
