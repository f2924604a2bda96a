/*
 * Fills the settingsMetricsEvent field of an AboutFragment that already exists, for Dagger.
 * injectMembers asks the stored provider for a SettingsMetricsEvent on every call and hands it to
 * the static injectSettingsMetricsEvent, which writes the field directly.
 */
package com.privoza.delta.about;

import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<SettingsMetricsEvent> settingsMetricsEventProvider;

  public AboutFragment_MembersInjector(Provider<SettingsMetricsEvent> settingsMetricsEventProvider) {
    this.settingsMetricsEventProvider = settingsMetricsEventProvider;
  }

  public static MembersInjector<AboutFragment> create(
      Provider<SettingsMetricsEvent> settingsMetricsEventProvider) {
    return new AboutFragment_MembersInjector(settingsMetricsEventProvider);
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    // The provider is asked again on each injection, so whether fragments share one event object
    // depends on how that binding is scoped.
    injectSettingsMetricsEvent(instance, settingsMetricsEventProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.about.AboutFragment.settingsMetricsEvent")
  public static void injectSettingsMetricsEvent(
      AboutFragment instance, SettingsMetricsEvent settingsMetricsEvent) {
    // A direct field write like this needs settingsMetricsEvent to be non-private and reachable
    // from this package.
    instance.settingsMetricsEvent = settingsMetricsEvent;
  }
}
