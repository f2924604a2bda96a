/*
 * Supplies OnboardingFavoritesScreenEventHandler instances through Dagger's Factory interface,
 * combining a FrontDoorPlugin provider with a UserProfileMetricsEvent provider. create stores both
 * in a new factory. Each get() resolves both and passes them, plugin first, to newInstance, which
 * calls the two-argument constructor. The factory holds no handler, so every get() gives a fresh
 * one.
 */
package com.privoza.delta.eventhandler;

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
public final class OnboardingFavoritesScreenEventHandler_Factory implements Factory<OnboardingFavoritesScreenEventHandler> {
  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  private final Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider;

  public OnboardingFavoritesScreenEventHandler_Factory(
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.userProfileMetricsFacadeProvider = userProfileMetricsFacadeProvider;
  }

  @Override
  public OnboardingFavoritesScreenEventHandler get() {
    // Arguments are evaluated left to right, so the FrontDoorPlugin provider is asked before the
    // user-profile provider, matching the constructor's parameter order.
    return newInstance(frontDoorPluginProvider.get(), userProfileMetricsFacadeProvider.get());
  }

  public static OnboardingFavoritesScreenEventHandler_Factory create(
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    return new OnboardingFavoritesScreenEventHandler_Factory(frontDoorPluginProvider, userProfileMetricsFacadeProvider);
  }

  public static OnboardingFavoritesScreenEventHandler newInstance(FrontDoorPlugin frontDoorPlugin,
      UserProfileMetricsEvent userProfileMetricsFacade) {
    return new OnboardingFavoritesScreenEventHandler(frontDoorPlugin, userProfileMetricsFacade);
  }
}
