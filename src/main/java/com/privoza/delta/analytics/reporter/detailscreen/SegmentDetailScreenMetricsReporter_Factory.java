/*
 * Creates SegmentDetailScreenMetricsReporter objects from a Report resolved through a
 * Provider<Report>. When a Report_Factory serves as that provider, each get() here also builds a
 * new Report, with its own SegmentWrapper lookup, before the reporter is constructed.
 */
package com.privoza.delta.analytics.reporter.detailscreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SegmentDetailScreenMetricsReporter_Factory implements Factory<SegmentDetailScreenMetricsReporter> {
  private final Provider<Report> reportProvider;

  public SegmentDetailScreenMetricsReporter_Factory(Provider<Report> reportProvider) {
    this.reportProvider = reportProvider;
  }

  @Override
  public SegmentDetailScreenMetricsReporter get() {
    return newInstance(reportProvider.get());
  }

  public static SegmentDetailScreenMetricsReporter_Factory create(Provider<Report> reportProvider) {
    return new SegmentDetailScreenMetricsReporter_Factory(reportProvider);
  }

  /**
   * Takes an already built Report, skipping the provider entirely.
   */
  public static SegmentDetailScreenMetricsReporter newInstance(Report report) {
    return new SegmentDetailScreenMetricsReporter(report);
  }
}
