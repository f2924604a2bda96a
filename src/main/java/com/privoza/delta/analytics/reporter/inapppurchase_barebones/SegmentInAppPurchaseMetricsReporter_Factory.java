/*
 * Produces SegmentInAppPurchaseMetricsReporter objects by resolving a SegmentWrapper from the
 * stored provider and passing it to the reporter constructor. Each get() call repeats the lookup
 * and builds a new reporter.
 */
package com.privoza.delta.analytics.reporter.inapppurchase_barebones;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SegmentInAppPurchaseMetricsReporter_Factory implements Factory<SegmentInAppPurchaseMetricsReporter> {
  /**
   * Typed to the SegmentWrapper interface, so whichever implementation is bound to it is what the
   * reporter receives.
   */
  private final Provider<SegmentWrapper> wrapperImplProvider;

  public SegmentInAppPurchaseMetricsReporter_Factory(
      Provider<SegmentWrapper> wrapperImplProvider) {
    this.wrapperImplProvider = wrapperImplProvider;
  }

  @Override
  public SegmentInAppPurchaseMetricsReporter get() {
    return newInstance(wrapperImplProvider.get());
  }

  public static SegmentInAppPurchaseMetricsReporter_Factory create(
      Provider<SegmentWrapper> wrapperImplProvider) {
    return new SegmentInAppPurchaseMetricsReporter_Factory(wrapperImplProvider);
  }

  /**
   * Builds directly from a resolved wrapper without going through a provider.
   */
  public static SegmentInAppPurchaseMetricsReporter newInstance(SegmentWrapper wrapperImpl) {
    return new SegmentInAppPurchaseMetricsReporter(wrapperImpl);
  }
}
