/*
 * Fills the four injected fields of an OnboardingFavoritesFragment that already exists, which
 * suits a fragment that was not created by the factory. injectMembers pulls a value from each
 * stored provider and passes it to one static setter per field.
 * OnboardingFavoritesFragment_Factory calls the same static setters after it constructs a
 * fragment. Each setter writes the field directly from this package, so none of those fields can
 * be private to the fragment.
 */
package com.privoza.delta.onboarding.redesign.favorites;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.StringProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingFavoritesFragment_MembersInjector implements MembersInjector<OnboardingFavoritesFragment> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<TelemetryProvider> telemetryProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  private final Provider<OnboardingFavoritesAnalyticsEventHandler> onboardingFavoritesScreenEventHandlerProvider;

  public OnboardingFavoritesFragment_MembersInjector(Provider<StringProvider> stringProvider,
      Provider<TelemetryProvider> telemetryProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<OnboardingFavoritesAnalyticsEventHandler> onboardingFavoritesScreenEventHandlerProvider) {
    this.stringProvider = stringProvider;
    this.telemetryProvider = telemetryProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.onboardingFavoritesScreenEventHandlerProvider = onboardingFavoritesScreenEventHandlerProvider;
  }

  // This returns the MembersInjector interface type, so callers depend only on injectMembers and
  // not on this class.
  public static MembersInjector<OnboardingFavoritesFragment> create(
      Provider<StringProvider> stringProvider, Provider<TelemetryProvider> telemetryProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<OnboardingFavoritesAnalyticsEventHandler> onboardingFavoritesScreenEventHandlerProvider) {
    return new OnboardingFavoritesFragment_MembersInjector(stringProvider, telemetryProvider, frontDoorPluginProvider, onboardingFavoritesScreenEventHandlerProvider);
  }

  @Override
  public void injectMembers(OnboardingFavoritesFragment instance) {
    injectStringProvider(instance, stringProvider.get());
    injectTelemetryProvider(instance, telemetryProvider.get());
    injectFrontDoorPlugin(instance, frontDoorPluginProvider.get());
    injectOnboardingFavoritesScreenEventHandler(instance, onboardingFavoritesScreenEventHandlerProvider.get());
  }

  // The annotation records which fragment field this setter writes, as the fully qualified class
  // name plus the field name. The other three setters follow the same pattern.
  @InjectedFieldSignature("com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment.stringProvider")
  public static void injectStringProvider(OnboardingFavoritesFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment.telemetryProvider")
  public static void injectTelemetryProvider(OnboardingFavoritesFragment instance,
      TelemetryProvider telemetryProvider) {
    instance.telemetryProvider = telemetryProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment.frontDoorPlugin")
  public static void injectFrontDoorPlugin(OnboardingFavoritesFragment instance,
      FrontDoorPlugin frontDoorPlugin) {
    instance.frontDoorPlugin = frontDoorPlugin;
  }

  // The field's name speaks of a screen event handler, but its type is
  // OnboardingFavoritesAnalyticsEventHandler, the type built by that handler's own factory.
  @InjectedFieldSignature("com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment.onboardingFavoritesScreenEventHandler")
  public static void injectOnboardingFavoritesScreenEventHandler(
      OnboardingFavoritesFragment instance,
      OnboardingFavoritesAnalyticsEventHandler onboardingFavoritesScreenEventHandler) {
    instance.onboardingFavoritesScreenEventHandler = onboardingFavoritesScreenEventHandler;
  }
}
