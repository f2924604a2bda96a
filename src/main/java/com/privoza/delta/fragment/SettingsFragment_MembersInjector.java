/*
 * Dagger members injector for SettingsFragment with two fields. injectMembers pulls a value from
 * each stored provider and assigns it through a static helper that writes the fragment field
 * directly.
 */
package com.privoza.delta.fragment;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  /**
   * Providers are held and read only inside injectMembers, never at construction.
   */
  private final Provider<SettingsMetricsEvent> settingsMetricsEventProvider;

  private final Provider<TelemetryProvider> telemetryProvider;

  public SettingsFragment_MembersInjector(Provider<SettingsMetricsEvent> settingsMetricsEventProvider,
      Provider<TelemetryProvider> telemetryProvider) {
    this.settingsMetricsEventProvider = settingsMetricsEventProvider;
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SettingsMetricsEvent> settingsMetricsEventProvider,
      Provider<TelemetryProvider> telemetryProvider) {
    return new SettingsFragment_MembersInjector(settingsMetricsEventProvider, telemetryProvider);
  }

  /**
   * Assigns the settings metrics first, then telemetry. If the first get throws, telemetry is
   * never set.
   */
  @Override
  public void injectMembers(SettingsFragment instance) {
    injectSettingsMetricsEvent(instance, settingsMetricsEventProvider.get());
    injectTelemetryProvider(instance, telemetryProvider.get());
  }

  /**
   * Writes the field directly, so it must be non-private and in this package. The annotation
   * records the target field.
   */
  @InjectedFieldSignature("com.privoza.delta.fragment.SettingsFragment.settingsMetricsEvent")
  public static void injectSettingsMetricsEvent(SettingsFragment instance,
      SettingsMetricsEvent settingsMetricsEvent) {
    instance.settingsMetricsEvent = settingsMetricsEvent;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.SettingsFragment.telemetryProvider")
  public static void injectTelemetryProvider(SettingsFragment instance,
      TelemetryProvider telemetryProvider) {
    instance.telemetryProvider = telemetryProvider;
  }
}
