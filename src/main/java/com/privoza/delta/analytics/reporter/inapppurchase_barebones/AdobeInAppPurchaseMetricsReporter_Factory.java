/*
 * Supplies AdobeInAppPurchaseMetricsReporter objects, each built around the AdobeWrapper that the
 * stored provider returns when get() runs.
 */
package com.privoza.delta.analytics.reporter.inapppurchase_barebones;

import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdobeInAppPurchaseMetricsReporter_Factory implements Factory<AdobeInAppPurchaseMetricsReporter> {
  /**
   * Held as a provider rather than a wrapper, so the wrapper is resolved lazily at each get() and
   * not when the factory is created.
   */
  private final Provider<AdobeWrapper> adobeHelperProvider;

  public AdobeInAppPurchaseMetricsReporter_Factory(Provider<AdobeWrapper> adobeHelperProvider) {
    this.adobeHelperProvider = adobeHelperProvider;
  }

  @Override
  public AdobeInAppPurchaseMetricsReporter get() {
    return newInstance(adobeHelperProvider.get());
  }

  public static AdobeInAppPurchaseMetricsReporter_Factory create(
      Provider<AdobeWrapper> adobeHelperProvider) {
    return new AdobeInAppPurchaseMetricsReporter_Factory(adobeHelperProvider);
  }

  /**
   * Direct constructor route that takes a resolved wrapper, shared with get().
   */
  public static AdobeInAppPurchaseMetricsReporter newInstance(AdobeWrapper adobeHelper) {
    return new AdobeInAppPurchaseMetricsReporter(adobeHelper);
  }
}
