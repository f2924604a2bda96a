/*
 * Produces the VelsaVioTelemetryProvider from four inputs: the Application, a KeyRing, the
 * BuildFlavor and a FeatureFlagReader. The constructor stores one provider per input. get()
 * resolves them in that order and forwards the values through provideVelsaVioTelemetryProvider to
 * AnalyticsModule.Companion.provideVelsaVioTelemetryProvider, which decides how they are combined.
 * create() is a static route to the same constructor.
 */
package com.privoza.delta.analytics.inject;

import android.app.Application;

import com.privoza.delta.common.KeyRing;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.flavor.BuildFlavor;
import com.valroto.android.velsavio.telemetry.provider.VelsaVioTelemetryProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory for the VelsaVioTelemetryProvider binding. It is application-scoped in metadata, so the
 * component is expected to cache it. This class calls the module method again on every get().
 */
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsModule_Companion_ProvideVelsaVioTelemetryProviderFactory implements Factory<VelsaVioTelemetryProvider> {
  // None of the four providers is read at construction time, so building this factory does not
  // build any of its inputs.
  private final Provider<Application> contextProvider;

  private final Provider<KeyRing> keyRingProvider;

  private final Provider<BuildFlavor> buildFlavorProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public AnalyticsModule_Companion_ProvideVelsaVioTelemetryProviderFactory(
      Provider<Application> contextProvider, Provider<KeyRing> keyRingProvider,
      Provider<BuildFlavor> buildFlavorProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.contextProvider = contextProvider;
    this.keyRingProvider = keyRingProvider;
    this.buildFlavorProvider = buildFlavorProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public VelsaVioTelemetryProvider get() {
    // Arguments are evaluated left to right, so the Application is fetched first and the
    // FeatureFlagReader last; if an earlier provider throws, the later ones are never asked and no
    // telemetry provider is made.
    return provideVelsaVioTelemetryProvider(contextProvider.get(), keyRingProvider.get(), buildFlavorProvider.get(), featureFlagReaderProvider.get());
  }

  public static AnalyticsModule_Companion_ProvideVelsaVioTelemetryProviderFactory create(
      Provider<Application> contextProvider, Provider<KeyRing> keyRingProvider,
      Provider<BuildFlavor> buildFlavorProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new AnalyticsModule_Companion_ProvideVelsaVioTelemetryProviderFactory(contextProvider, keyRingProvider, buildFlavorProvider, featureFlagReaderProvider);
  }

  public static VelsaVioTelemetryProvider provideVelsaVioTelemetryProvider(Application context,
      KeyRing keyRing, BuildFlavor buildFlavor, FeatureFlagReader featureFlagReader) {
    // Throws NullPointerException if the module method returns null, so a missing telemetry
    // provider fails at this point.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.Companion.provideVelsaVioTelemetryProvider(context, keyRing, buildFlavor, featureFlagReader));
  }
}
