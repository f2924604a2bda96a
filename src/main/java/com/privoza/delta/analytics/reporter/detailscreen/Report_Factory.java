/*
 * Builds Report objects around a SegmentWrapper obtained from a Provider. get() resolves the
 * wrapper and calls newInstance, which invokes the constructor. Because Factory extends Provider,
 * this factory satisfies the Provider<Report> taken by SegmentDetailScreenMetricsReporter_Factory
 * in this package.
 */
package com.privoza.delta.analytics.reporter.detailscreen;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class Report_Factory implements Factory<Report> {
  private final Provider<SegmentWrapper> segmentWrapperProvider;

  public Report_Factory(Provider<SegmentWrapper> segmentWrapperProvider) {
    this.segmentWrapperProvider = segmentWrapperProvider;
  }

  @Override
  public Report get() {
    return newInstance(segmentWrapperProvider.get());
  }

  public static Report_Factory create(Provider<SegmentWrapper> segmentWrapperProvider) {
    return new Report_Factory(segmentWrapperProvider);
  }

  /**
   * Direct path for callers that already hold a wrapper; get() ends here too.
   */
  public static Report newInstance(SegmentWrapper segmentWrapper) {
    return new Report(segmentWrapper);
  }
}
