/*
 * Creates OnboardingFavoritesFragment instances with the no-argument constructor, then fills four
 * fields: the string provider, telemetry, the front-door plugin and the favorites analytics
 * handler. It fills them by calling the static setters of
 * OnboardingFavoritesFragment_MembersInjector. It takes the same four providers as the members
 * injector, so both paths set a fragment up alike.
 */
package com.privoza.delta.onboarding.redesign.favorites;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.StringProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingFavoritesFragment_Factory implements Factory<OnboardingFavoritesFragment> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<TelemetryProvider> telemetryProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  private final Provider<OnboardingFavoritesAnalyticsEventHandler> onboardingFavoritesScreenEventHandlerProvider;

  public OnboardingFavoritesFragment_Factory(Provider<StringProvider> stringProvider,
      Provider<TelemetryProvider> telemetryProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<OnboardingFavoritesAnalyticsEventHandler> onboardingFavoritesScreenEventHandlerProvider) {
    this.stringProvider = stringProvider;
    this.telemetryProvider = telemetryProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.onboardingFavoritesScreenEventHandlerProvider = onboardingFavoritesScreenEventHandlerProvider;
  }

  @Override
  public OnboardingFavoritesFragment get() {
    // Fields are assigned only after the constructor returns, so the fragment's constructor and
    // field initializers see them as null. Anything that needs these fields has to run later.
    OnboardingFavoritesFragment instance = newInstance();
    OnboardingFavoritesFragment_MembersInjector.injectStringProvider(instance, stringProvider.get());
    OnboardingFavoritesFragment_MembersInjector.injectTelemetryProvider(instance, telemetryProvider.get());
    OnboardingFavoritesFragment_MembersInjector.injectFrontDoorPlugin(instance, frontDoorPluginProvider.get());
    // Each get() queries all four providers in this order and returns a distinct fragment. If a
    // provider throws, the half-filled instance is dropped and never returned.
    OnboardingFavoritesFragment_MembersInjector.injectOnboardingFavoritesScreenEventHandler(instance, onboardingFavoritesScreenEventHandlerProvider.get());
    return instance;
  }

  public static OnboardingFavoritesFragment_Factory create(Provider<StringProvider> stringProvider,
      Provider<TelemetryProvider> telemetryProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<OnboardingFavoritesAnalyticsEventHandler> onboardingFavoritesScreenEventHandlerProvider) {
    return new OnboardingFavoritesFragment_Factory(stringProvider, telemetryProvider, frontDoorPluginProvider, onboardingFavoritesScreenEventHandlerProvider);
  }

  // Returns a bare fragment with all four injected fields unset. Callers that use it directly must
  // fill those fields themselves, for example through the members injector's injectMembers.
  public static OnboardingFavoritesFragment newInstance() {
    return new OnboardingFavoritesFragment();
  }
}
