/*
 * Supplies a CollectionItemMetricsReporterWorker.Factory wrapping a single
 * CollectionItemMetricsReporter. The constructor keeps the provider, and get() resolves it on each
 * call before constructing.
 */
package com.privoza.delta.home.datacollection;

import metrics.CollectionItemMetricsReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionItemMetricsReporterWorkerFactory implements Factory<CollectionItemMetricsReporterWorker.Factory> {
  private final Provider<CollectionItemMetricsReporter> reporterProvider;

  public CollectionItemMetricsReporterWorkerFactory(Provider<CollectionItemMetricsReporter> reporterProvider) {
    this.reporterProvider = reporterProvider;
  }

  public static CollectionItemMetricsReporterWorkerFactory create(
      Provider<CollectionItemMetricsReporter> reporterProvider) {
    return new CollectionItemMetricsReporterWorkerFactory(reporterProvider);
  }

  public static CollectionItemMetricsReporterWorker.Factory newInstance(
      CollectionItemMetricsReporter reporter) {
    return new CollectionItemMetricsReporterWorker.Factory(reporter);
  }

  @Override
  public CollectionItemMetricsReporterWorker.Factory get() {
    // Asks the provider again on every call and returns a fresh Factory each time, with no caching
    // here.
    return newInstance(reporterProvider.get());
  }
}
