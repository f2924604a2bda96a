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

/**
 * Application scope is only metadata here. get() builds a new TelemetryProvider each time unless
 * the component caches it.
 */
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AnalyticsModule_ProvidesTelemetryProviderFactory implements Factory<TelemetryProvider> {
  private final Provider<BuildConfigProvider> buildConfigProvider;

  private final Provider<VelsaVioTelemetryProvider> velsaVioTelemetryProvider;

  private final Provider<TelemetryCommonAttributes> telemetryCommonAttributesProvider;

  public AnalyticsModule_ProvidesTelemetryProviderFactory(
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<VelsaVioTelemetryProvider> velsaVioTelemetryProvider,
      Provider<TelemetryCommonAttributes> telemetryCommonAttributesProvider) {
    this.buildConfigProvider = buildConfigProvider;
    this.velsaVioTelemetryProvider = velsaVioTelemetryProvider;
    this.telemetryCommonAttributesProvider = telemetryCommonAttributesProvider;
  }

  @Override
  public TelemetryProvider get() {
    // The VelsaVio provider is wrapped in DoubleCheck.lazy. It is not built until the Lazy is first
    // read, and later reads return that same instance. The other two dependencies are resolved
    // eagerly.
    return providesTelemetryProvider(buildConfigProvider.get(), DoubleCheck.lazy(velsaVioTelemetryProvider), telemetryCommonAttributesProvider.get());
  }

  public static AnalyticsModule_ProvidesTelemetryProviderFactory create(
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<VelsaVioTelemetryProvider> velsaVioTelemetryProvider,
      Provider<TelemetryCommonAttributes> telemetryCommonAttributesProvider) {
    return new AnalyticsModule_ProvidesTelemetryProviderFactory(buildConfigProvider, velsaVioTelemetryProvider, telemetryCommonAttributesProvider);
  }

  // Takes a Lazy so callers may defer building the VelsaVio provider. Passing a Lazy that is never
  // read means it is never created.
  public static TelemetryProvider providesTelemetryProvider(BuildConfigProvider buildConfigProvider,
      Lazy<VelsaVioTelemetryProvider> velsaVioTelemetryProvider,
      TelemetryCommonAttributes telemetryCommonAttributes) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.providesTelemetryProvider(buildConfigProvider, velsaVioTelemetryProvider, telemetryCommonAttributes));
  }
}
