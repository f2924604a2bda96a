/*
 * Builds DiscoveryConfirmationPromptEventHandler objects for Dagger from one provider of
 * UserProfileMetricsEvent. The static create wraps that provider in a factory. get pulls a value
 * from the provider and hands it to newInstance, which calls the handler's constructor, so code
 * that already holds the dependency can call newInstance and skip the provider.
 */
package com.privoza.delta.eventhandler.discovery;

import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DiscoveryConfirmationPromptEventHandler_Factory implements Factory<DiscoveryConfirmationPromptEventHandler> {
  // Set once in the constructor and asked again on every get call; the factory itself keeps no
  // resolved value.
  private final Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider;

  public DiscoveryConfirmationPromptEventHandler_Factory(
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    this.userProfileMetricsFacadeProvider = userProfileMetricsFacadeProvider;
  }

  @Override
  public DiscoveryConfirmationPromptEventHandler get() {
    // Every call resolves the provider anew and builds a fresh handler, so two calls return two
    // distinct handlers even when the provider hands back the same metrics object.
    return newInstance(userProfileMetricsFacadeProvider.get());
  }

  public static DiscoveryConfirmationPromptEventHandler_Factory create(
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    return new DiscoveryConfirmationPromptEventHandler_Factory(userProfileMetricsFacadeProvider);
  }

  public static DiscoveryConfirmationPromptEventHandler newInstance(
      UserProfileMetricsEvent userProfileMetricsFacade) {
    return new DiscoveryConfirmationPromptEventHandler(userProfileMetricsFacade);
  }
}
