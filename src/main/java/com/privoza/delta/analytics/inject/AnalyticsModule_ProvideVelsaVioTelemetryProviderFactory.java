/*
 * Produces the VelsaVioTelemetryProvider from four injected inputs: the Application, a KeyRing,
 * the BuildFlavor and a FeatureFlagReader. These are forwarded to
 * AnalyticsModule.provideVelsaVioTelemetryProvider. The factory holds only providers, and get
 * resolves all four before calling the static method, which throws if the module returns null.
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
 * The ApplicationScope recorded here means the component, not this class, keeps a single instance;
 * get on its own makes a fresh module call each time.
 */
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AnalyticsModule_ProvideVelsaVioTelemetryProviderFactory implements Factory<VelsaVioTelemetryProvider> {
  // Supplies the Application, which is passed to the module as its context argument.
  private final Provider<Application> contextProvider;

  private final Provider<KeyRing> keyRingProvider;

  private final Provider<BuildFlavor> buildFlavorProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public AnalyticsModule_ProvideVelsaVioTelemetryProviderFactory(Provider<Application> contextProvider,
      Provider<KeyRing> keyRingProvider, Provider<BuildFlavor> buildFlavorProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.contextProvider = contextProvider;
    this.keyRingProvider = keyRingProvider;
    this.buildFlavorProvider = buildFlavorProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public VelsaVioTelemetryProvider get() {
    // All four providers are read in argument order before the module method runs, so a failure in
    // any of them stops the call before anything is built.
    return provideVelsaVioTelemetryProvider(contextProvider.get(), keyRingProvider.get(), buildFlavorProvider.get(), featureFlagReaderProvider.get());
  }

  public static AnalyticsModule_ProvideVelsaVioTelemetryProviderFactory create(
      Provider<Application> contextProvider, Provider<KeyRing> keyRingProvider,
      Provider<BuildFlavor> buildFlavorProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new AnalyticsModule_ProvideVelsaVioTelemetryProviderFactory(contextProvider, keyRingProvider, buildFlavorProvider, featureFlagReaderProvider);
  }

  public static VelsaVioTelemetryProvider provideVelsaVioTelemetryProvider(Application context,
      KeyRing keyRing, BuildFlavor buildFlavor, FeatureFlagReader featureFlagReader) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.provideVelsaVioTelemetryProvider(context, keyRing, buildFlavor, featureFlagReader));
  }
}
