/*
 * Assembles AdobeSectionLandingMetricsReporter objects from four collaborators, each reached
 * through its own Provider: an Android Context, an AnalyticsDataProvider, an AdobeWrapper and a
 * ProfileManager. The providers are stored by the constructor, resolved together in get() in the
 * order of the reporter's constructor parameters, and passed to newInstance. create() and the
 * public constructor take the providers in that same order, so the factory and newInstance must
 * change together if the reporter's constructor changes.
 */
package com.privoza.delta.analytics.reporter.home;

import android.content.Context;

import com.privoza.delta.analytics.data.AnalyticsDataProvider;
import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper;
import com.privoza.delta.network.ProfileManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.inject.ApplicationContext")
@DaggerGenerated
public final class AdobeSectionLandingMetricsReporter_Factory implements Factory<AdobeSectionLandingMetricsReporter> {
  private final Provider<Context> contextProvider;

  /**
   * Unlike the other fields it lacks the Provider suffix, but it is still a provider of
   * AnalyticsDataProvider and is only resolved in get().
   */
  private final Provider<AnalyticsDataProvider> analyticsDataProvider;

  private final Provider<AdobeWrapper> adobeWrapperProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  public AdobeSectionLandingMetricsReporter_Factory(Provider<Context> contextProvider,
      Provider<AnalyticsDataProvider> analyticsDataProvider,
      Provider<AdobeWrapper> adobeWrapperProvider,
      Provider<ProfileManager> profileManagerProvider) {
    this.contextProvider = contextProvider;
    this.analyticsDataProvider = analyticsDataProvider;
    this.adobeWrapperProvider = adobeWrapperProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public AdobeSectionLandingMetricsReporter get() {
    // All four providers are resolved on every call, left to right, before the reporter is built;
    // if any of them throws, no reporter is created.
    return newInstance(contextProvider.get(), analyticsDataProvider.get(), adobeWrapperProvider.get(), profileManagerProvider.get());
  }

  public static AdobeSectionLandingMetricsReporter_Factory create(Provider<Context> contextProvider,
      Provider<AnalyticsDataProvider> analyticsDataProvider,
      Provider<AdobeWrapper> adobeWrapperProvider,
      Provider<ProfileManager> profileManagerProvider) {
    return new AdobeSectionLandingMetricsReporter_Factory(contextProvider, analyticsDataProvider, adobeWrapperProvider, profileManagerProvider);
  }

  public static AdobeSectionLandingMetricsReporter newInstance(Context context,
      AnalyticsDataProvider analyticsDataProvider, AdobeWrapper adobeWrapper,
      ProfileManager profileManager) {
    // Arguments are forwarded in constructor order; because the four types differ, a mismatch with
    // the constructor fails to compile rather than swapping values.
    return new AdobeSectionLandingMetricsReporter(context, analyticsDataProvider, adobeWrapper, profileManager);
  }
}
