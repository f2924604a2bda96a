/*
 * Supplies DiscoveryLoginPromptEventHandler instances to Dagger from a single provider of
 * UserProfileMetricsEvent. create builds the factory around that provider. get resolves the
 * provider and passes the result to newInstance, the one place in this class that calls the
 * handler constructor.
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
public final class DiscoveryLoginPromptEventHandler_Factory implements Factory<DiscoveryLoginPromptEventHandler> {
  // Final and assigned only in the constructor, so a factory always reads from the provider it was
  // built with.
  private final Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider;

  public DiscoveryLoginPromptEventHandler_Factory(
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    this.userProfileMetricsFacadeProvider = userProfileMetricsFacadeProvider;
  }

  @Override
  public DiscoveryLoginPromptEventHandler get() {
    // No caching happens here: each get resolves the provider and constructs a new handler.
    return newInstance(userProfileMetricsFacadeProvider.get());
  }

  public static DiscoveryLoginPromptEventHandler_Factory create(
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    return new DiscoveryLoginPromptEventHandler_Factory(userProfileMetricsFacadeProvider);
  }

  public static DiscoveryLoginPromptEventHandler newInstance(
      UserProfileMetricsEvent userProfileMetricsFacade) {
    return new DiscoveryLoginPromptEventHandler(userProfileMetricsFacade);
  }
}
