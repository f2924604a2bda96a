/*
 * Produces CollectionItemMetricsReporterWorker.Factory, the worker's nested factory type, from a
 * single CollectionItemsRenderedMetricsReporter. get resolves the one stored provider and passes
 * the reporter to newInstance, which calls the nested type's constructor. create is the static way
 * to wrap a provider.
 */
package com.privoza.delta.home.datacollection;

import com.privoza.delta.analytics.reporter.home.personalised.CollectionItemsRenderedMetricsReporter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CollectionItemMetricsReporterWorker_Factory_Factory implements Factory<CollectionItemMetricsReporterWorker.Factory> {
  // This provider is read once per get call, and the reporter it returns goes straight into the
  // nested factory's constructor.
  private final Provider<CollectionItemsRenderedMetricsReporter> collectionItemsMetricsReporterProvider;

  public CollectionItemMetricsReporterWorker_Factory_Factory(
      Provider<CollectionItemsRenderedMetricsReporter> collectionItemsMetricsReporterProvider) {
    this.collectionItemsMetricsReporterProvider = collectionItemsMetricsReporterProvider;
  }

  @Override
  public CollectionItemMetricsReporterWorker.Factory get() {
    // No instance is kept between calls, so two get calls give two distinct worker factories. Each
    // holds whatever reporter the provider returned at that moment.
    return newInstance(collectionItemsMetricsReporterProvider.get());
  }

  public static CollectionItemMetricsReporterWorker_Factory_Factory create(
      Provider<CollectionItemsRenderedMetricsReporter> collectionItemsMetricsReporterProvider) {
    return new CollectionItemMetricsReporterWorker_Factory_Factory(collectionItemsMetricsReporterProvider);
  }

  public static CollectionItemMetricsReporterWorker.Factory newInstance(
      CollectionItemsRenderedMetricsReporter collectionItemsMetricsReporter) {
    return new CollectionItemMetricsReporterWorker.Factory(collectionItemsMetricsReporter);
  }
}
