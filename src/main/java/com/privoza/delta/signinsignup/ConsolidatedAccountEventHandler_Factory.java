/*
 * Builds ConsolidatedAccountEventHandler objects for Dagger by holding one Provider for each
 * constructor dependency and resolving all three only when get() runs. The static create method
 * wraps the providers into a factory. get() then pulls a value from each provider and hands them
 * to newInstance, which is the only place the handler's constructor is called. No state is kept
 * beyond the three final providers, so each get() call yields a new handler.
 */
package com.privoza.delta.signinsignup;

import com.privoza.delta.analytics.model.PageSource;
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsolidatedAccountEventHandler_Factory implements Factory<ConsolidatedAccountEventHandler> {
  /**
   * This provider is asked again on every get() call, and the factory caches no resolved value.
   */
  private final Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider;

  private final Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider;

  private final Provider<PageSource> pageSourceProvider;

  public ConsolidatedAccountEventHandler_Factory(
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider,
      Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider,
      Provider<PageSource> pageSourceProvider) {
    this.userProfileMetricsFacadeProvider = userProfileMetricsFacadeProvider;
    this.discoveryLoginStatusInteractorProvider = discoveryLoginStatusInteractorProvider;
    this.pageSourceProvider = pageSourceProvider;
  }

  @Override
  public ConsolidatedAccountEventHandler get() {
    // The providers are resolved left to right in constructor order, so a provider that throws
    // stops the build before the later providers are asked.
    return newInstance(userProfileMetricsFacadeProvider.get(), discoveryLoginStatusInteractorProvider.get(), pageSourceProvider.get());
  }

  public static ConsolidatedAccountEventHandler_Factory create(
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider,
      Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider,
      Provider<PageSource> pageSourceProvider) {
    return new ConsolidatedAccountEventHandler_Factory(userProfileMetricsFacadeProvider, discoveryLoginStatusInteractorProvider, pageSourceProvider);
  }

  public static ConsolidatedAccountEventHandler newInstance(
      UserProfileMetricsEvent userProfileMetricsFacade,
      DiscoveryLoginStatusInteractor discoveryLoginStatusInteractor, PageSource pageSource) {
    return new ConsolidatedAccountEventHandler(userProfileMetricsFacade, discoveryLoginStatusInteractor, pageSource);
  }
}
