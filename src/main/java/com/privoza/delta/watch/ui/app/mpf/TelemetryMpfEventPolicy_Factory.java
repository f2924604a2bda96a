/*
 * Builds TelemetryMpfEventPolicy objects for Dagger from an MpfWatchViewModel and a
 * TelemetryProvider, resolving both on every get() and keeping no instance between calls.
 */
package com.privoza.delta.watch.ui.app.mpf;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TelemetryMpfEventPolicy_Factory implements Factory<TelemetryMpfEventPolicy> {
  private final Provider<MpfWatchViewModel> viewModelProvider;

  private final Provider<TelemetryProvider> telemetryProvider;

  public TelemetryMpfEventPolicy_Factory(Provider<MpfWatchViewModel> viewModelProvider,
      Provider<TelemetryProvider> telemetryProvider) {
    this.viewModelProvider = viewModelProvider;
    this.telemetryProvider = telemetryProvider;
  }

  /**
   * Unlike MpfWatchPresenter_Factory, which defers telemetry behind a Lazy, this resolves the
   * TelemetryProvider immediately, so each policy creation also obtains telemetry.
   */
  @Override
  public TelemetryMpfEventPolicy get() {
    return newInstance(viewModelProvider.get(), telemetryProvider.get());
  }

  public static TelemetryMpfEventPolicy_Factory create(
      Provider<MpfWatchViewModel> viewModelProvider,
      Provider<TelemetryProvider> telemetryProvider) {
    return new TelemetryMpfEventPolicy_Factory(viewModelProvider, telemetryProvider);
  }

  /**
   * Direct construction path used by get(); callers with resolved values can skip the providers.
   */
  public static TelemetryMpfEventPolicy newInstance(MpfWatchViewModel viewModel,
      TelemetryProvider telemetryProvider) {
    return new TelemetryMpfEventPolicy(viewModel, telemetryProvider);
  }
}
