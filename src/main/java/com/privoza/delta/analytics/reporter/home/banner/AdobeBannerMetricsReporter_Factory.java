/*
 * Supplies AdobeBannerMetricsReporter instances by pulling an AdobeWrapper from the stored
 * provider and handing it to the reporter's constructor. get() repeats this on every call, so each
 * call yields a new reporter.
 */
package com.privoza.delta.analytics.reporter.home.banner;

import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdobeBannerMetricsReporter_Factory implements Factory<AdobeBannerMetricsReporter> {
  private final Provider<AdobeWrapper> adobeHelperProvider;

  public AdobeBannerMetricsReporter_Factory(Provider<AdobeWrapper> adobeHelperProvider) {
    this.adobeHelperProvider = adobeHelperProvider;
  }

  @Override
  public AdobeBannerMetricsReporter get() {
    // The wrapper is fetched on each call rather than at construction, so the reporter gets
    // whatever the provider returns at that moment.
    return newInstance(adobeHelperProvider.get());
  }

  public static AdobeBannerMetricsReporter_Factory create(
      Provider<AdobeWrapper> adobeHelperProvider) {
    return new AdobeBannerMetricsReporter_Factory(adobeHelperProvider);
  }

  public static AdobeBannerMetricsReporter newInstance(AdobeWrapper adobeHelper) {
    return new AdobeBannerMetricsReporter(adobeHelper);
  }
}
