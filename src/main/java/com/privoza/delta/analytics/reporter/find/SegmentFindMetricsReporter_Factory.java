/*
 * Provides SegmentFindMetricsReporter instances built around a SegmentWrapper from an injected
 * Provider. The factory keeps no state beyond that provider: each get() resolves the wrapper and
 * calls newInstance. create() is only a static way to build the factory from the same provider.
 */
package com.privoza.delta.analytics.reporter.find;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SegmentFindMetricsReporter_Factory implements Factory<SegmentFindMetricsReporter> {
  private final Provider<SegmentWrapper> segmentWrapperProvider;

  public SegmentFindMetricsReporter_Factory(Provider<SegmentWrapper> segmentWrapperProvider) {
    this.segmentWrapperProvider = segmentWrapperProvider;
  }

  @Override
  public SegmentFindMetricsReporter get() {
    // A new reporter is built on every call; any sharing must come from the wrapper provider's own
    // binding.
    return newInstance(segmentWrapperProvider.get());
  }

  public static SegmentFindMetricsReporter_Factory create(
      Provider<SegmentWrapper> segmentWrapperProvider) {
    return new SegmentFindMetricsReporter_Factory(segmentWrapperProvider);
  }

  public static SegmentFindMetricsReporter newInstance(SegmentWrapper segmentWrapper) {
    return new SegmentFindMetricsReporter(segmentWrapper);
  }
}
