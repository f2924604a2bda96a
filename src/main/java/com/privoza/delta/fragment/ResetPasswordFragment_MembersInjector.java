/*
 * Dagger members injector for ResetPasswordFragment. It keeps one Provider per injected field.
 * injectMembers asks each provider for a value and writes it into the fragment's field through a
 * static helper, and the helpers can also be called on their own.
 */
package com.privoza.delta.fragment;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.common.StringProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ResetPasswordFragment_MembersInjector implements MembersInjector<ResetPasswordFragment> {
  /**
   * get() is called once per injectMembers call. Whether that yields a new or shared instance
   * depends on the bindings behind each provider.
   */
  private final Provider<StringProvider> stringProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  private final Provider<TelemetryProvider> telemetryProvider;

  public ResetPasswordFragment_MembersInjector(Provider<StringProvider> stringProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<TelemetryProvider> telemetryProvider) {
    this.stringProvider = stringProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<ResetPasswordFragment> create(
      Provider<StringProvider> stringProvider, Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<TelemetryProvider> telemetryProvider) {
    return new ResetPasswordFragment_MembersInjector(stringProvider, errorMetricsEventProvider, telemetryProvider);
  }

  /**
   * Writes happen in the order string provider, error metrics, telemetry. If a get throws, the
   * later fields stay unassigned.
   */
  @Override
  public void injectMembers(ResetPasswordFragment instance) {
    injectStringProvider(instance, stringProvider.get());
    injectErrorMetricsEvent(instance, errorMetricsEventProvider.get());
    injectTelemetryProvider(instance, telemetryProvider.get());
  }

  /**
   * Writes the field directly, which requires it to be non-private and reachable from this
   * package. The annotation names the exact field it targets.
   */
  @InjectedFieldSignature("com.privoza.delta.fragment.ResetPasswordFragment.stringProvider")
  public static void injectStringProvider(ResetPasswordFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.ResetPasswordFragment.errorMetricsEvent")
  public static void injectErrorMetricsEvent(ResetPasswordFragment instance,
      ErrorMetricsEvent errorMetricsEvent) {
    instance.errorMetricsEvent = errorMetricsEvent;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.ResetPasswordFragment.telemetryProvider")
  public static void injectTelemetryProvider(ResetPasswordFragment instance,
      TelemetryProvider telemetryProvider) {
    instance.telemetryProvider = telemetryProvider;
  }
}
