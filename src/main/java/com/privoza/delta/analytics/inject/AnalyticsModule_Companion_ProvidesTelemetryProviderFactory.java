/*
 * Builds the TelemetryProvider from a BuildConfigProvider, a VelsaVioTelemetryProvider and
 * TelemetryCommonAttributes by delegating to AnalyticsModule.Companion.providesTelemetryProvider.
 * Unlike the other two inputs, the VelsaVio dependency is passed as a dagger.Lazy, so the module
 * method receives a handle it can open later or never. The constructor only stores the three
 * providers. Each get() resolves the other two inputs immediately and wraps the VelsaVio provider
 * in a new Lazy.
 */
package com.privoza.delta.analytics.inject;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryCommonAttributes;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.build.BuildConfigProvider;
import com.valroto.android.velsavio.telemetry.provider.VelsaVioTelemetryProvider;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsModule_Companion_ProvidesTelemetryProviderFactory implements Factory<TelemetryProvider> {
  private final Provider<BuildConfigProvider> buildConfigProvider;

  // Kept as a Provider rather than an instance because it is wrapped into a Lazy on each get()
  // instead of being resolved up front.
  private final Provider<VelsaVioTelemetryProvider> velsaVioTelemetryProvider;

  private final Provider<TelemetryCommonAttributes> telemetryCommonAttributesProvider;

  public AnalyticsModule_Companion_ProvidesTelemetryProviderFactory(
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<VelsaVioTelemetryProvider> velsaVioTelemetryProvider,
      Provider<TelemetryCommonAttributes> telemetryCommonAttributesProvider) {
    this.buildConfigProvider = buildConfigProvider;
    this.velsaVioTelemetryProvider = velsaVioTelemetryProvider;
    this.telemetryCommonAttributesProvider = telemetryCommonAttributesProvider;
  }

  // Each call creates a new DoubleCheck Lazy, so TelemetryProvider objects from two get() calls do
  // not share the memoized VelsaVio instance unless the supplied provider itself returns the same
  // one.
  @Override
  public TelemetryProvider get() {
    // The VelsaVio provider is wrapped in DoubleCheck.lazy, so it is not built until the telemetry
    // provider first asks for it. After that it is reused inside this Lazy. The build config and
    // common attributes are resolved eagerly.
    return providesTelemetryProvider(buildConfigProvider.get(), DoubleCheck.lazy(velsaVioTelemetryProvider), telemetryCommonAttributesProvider.get());
  }

  public static AnalyticsModule_Companion_ProvidesTelemetryProviderFactory create(
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<VelsaVioTelemetryProvider> velsaVioTelemetryProvider,
      Provider<TelemetryCommonAttributes> telemetryCommonAttributesProvider) {
    return new AnalyticsModule_Companion_ProvidesTelemetryProviderFactory(buildConfigProvider, velsaVioTelemetryProvider, telemetryCommonAttributesProvider);
  }

  public static TelemetryProvider providesTelemetryProvider(BuildConfigProvider buildConfigProvider,
      Lazy<VelsaVioTelemetryProvider> velsaVioTelemetryProvider,
      TelemetryCommonAttributes telemetryCommonAttributes) {
    // A null result from the module method throws NullPointerException. The Lazy is passed
    // unopened, so this check builds no VelsaVio provider.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.Companion.providesTelemetryProvider(buildConfigProvider, velsaVioTelemetryProvider, telemetryCommonAttributes));
  }
}
