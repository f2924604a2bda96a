/*
 * Supplies NielsenBackgroundExecute objects to Dagger from a Segment Analytics client and the
 * DcgConfigRepository. get() fetches both from their providers on every call and forwards them
 * through newInstance to the constructor, so each call constructs a new object. create() builds
 * the factory, and newInstance lets code build one directly.
 */
package com.privoza.delta.analytics.metrics.nielsen;

import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.segment.analytics.Analytics;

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
public final class NielsenBackgroundExecute_Factory implements Factory<NielsenBackgroundExecute> {
  // Provider for the Segment Analytics client. It is not resolved until get() runs, so the client
  // need not exist yet when this factory is created.
  private final Provider<Analytics> analyticsProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  public NielsenBackgroundExecute_Factory(Provider<Analytics> analyticsProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
  }

  @Override
  public NielsenBackgroundExecute get() {
    return newInstance(analyticsProvider.get(), dcgConfigRepositoryProvider.get());
  }

  public static NielsenBackgroundExecute_Factory create(Provider<Analytics> analyticsProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    return new NielsenBackgroundExecute_Factory(analyticsProvider, dcgConfigRepositoryProvider);
  }

  public static NielsenBackgroundExecute newInstance(Analytics analytics,
      DcgConfigRepository dcgConfigRepository) {
    return new NielsenBackgroundExecute(analytics, dcgConfigRepository);
  }
}
