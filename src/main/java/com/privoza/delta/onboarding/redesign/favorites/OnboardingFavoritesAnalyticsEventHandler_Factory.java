/*
 * Creates OnboardingFavoritesAnalyticsEventHandler objects. On each get() it pulls a
 * FrontDoorPlugin and a UserProfileMetricsEvent from their providers and passes them to the
 * handler's constructor through newInstance. create is a static shortcut for the constructor.
 * newInstance lets callers skip the providers entirely.
 */
package com.privoza.delta.onboarding.redesign.favorites;

import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;
import com.privoza.delta.common.FrontDoorPlugin;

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
public final class OnboardingFavoritesAnalyticsEventHandler_Factory implements Factory<OnboardingFavoritesAnalyticsEventHandler> {
  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  // Whatever this provider returns becomes the handler's second constructor argument, which is
  // named userProfileMetricsFacade there.
  private final Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider;

  public OnboardingFavoritesAnalyticsEventHandler_Factory(
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.userProfileMetricsFacadeProvider = userProfileMetricsFacadeProvider;
  }

  @Override
  public OnboardingFavoritesAnalyticsEventHandler get() {
    // Each call builds a new handler. The plugin provider is queried before the metrics provider,
    // so a failure in the plugin provider means the metrics provider is never asked.
    return newInstance(frontDoorPluginProvider.get(), userProfileMetricsFacadeProvider.get());
  }

  public static OnboardingFavoritesAnalyticsEventHandler_Factory create(
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    return new OnboardingFavoritesAnalyticsEventHandler_Factory(frontDoorPluginProvider, userProfileMetricsFacadeProvider);
  }

  public static OnboardingFavoritesAnalyticsEventHandler newInstance(
      FrontDoorPlugin frontDoorPlugin, UserProfileMetricsEvent userProfileMetricsFacade) {
    return new OnboardingFavoritesAnalyticsEventHandler(frontDoorPlugin, userProfileMetricsFacade);
  }
}
