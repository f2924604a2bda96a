/*
 * Supplies AdobeLiveEpgMetricsReporter objects that need four collaborators: the Application, an
 * AdobeWrapper, a ProfileManager and an AnalyticsDataProvider. Each is held as its own provider
 * and resolved only when get() runs, then passed to newInstance in the constructor's parameter
 * order. The static create method bundles four providers into a factory. newInstance builds the
 * reporter from values that are already resolved.
 */
package com.privoza.delta.analytics.reporter.liveepg;

import android.app.Application;

import com.privoza.delta.analytics.data.AnalyticsDataProvider;
import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper;
import com.privoza.delta.network.ProfileManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdobeLiveEpgMetricsReporter_Factory implements Factory<AdobeLiveEpgMetricsReporter> {
  private final Provider<Application> contextProvider;

  private final Provider<AdobeWrapper> adobeHelperProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  /**
   * Named analyticsDataProvider, but it holds a javax Provider of AnalyticsDataProvider, so get()
   * is needed to reach the data provider itself.
   */
  private final Provider<AnalyticsDataProvider> analyticsDataProvider;

  public AdobeLiveEpgMetricsReporter_Factory(Provider<Application> contextProvider,
      Provider<AdobeWrapper> adobeHelperProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<AnalyticsDataProvider> analyticsDataProvider) {
    this.contextProvider = contextProvider;
    this.adobeHelperProvider = adobeHelperProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.analyticsDataProvider = analyticsDataProvider;
  }

  @Override
  public AdobeLiveEpgMetricsReporter get() {
    // All four providers are resolved on every call, so each reporter gets whatever they return at
    // that moment.
    return newInstance(contextProvider.get(), adobeHelperProvider.get(), profileManagerProvider.get(), analyticsDataProvider.get());
  }

  public static AdobeLiveEpgMetricsReporter_Factory create(Provider<Application> contextProvider,
      Provider<AdobeWrapper> adobeHelperProvider, Provider<ProfileManager> profileManagerProvider,
      Provider<AnalyticsDataProvider> analyticsDataProvider) {
    return new AdobeLiveEpgMetricsReporter_Factory(contextProvider, adobeHelperProvider, profileManagerProvider, analyticsDataProvider);
  }

  public static AdobeLiveEpgMetricsReporter newInstance(Application context,
      AdobeWrapper adobeHelper, ProfileManager profileManager,
      AnalyticsDataProvider analyticsDataProvider) {
    return new AdobeLiveEpgMetricsReporter(context, adobeHelper, profileManager, analyticsDataProvider);
  }
}
