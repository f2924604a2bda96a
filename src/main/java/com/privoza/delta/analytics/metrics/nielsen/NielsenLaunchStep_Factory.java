/*
 * Creates NielsenLaunchStep objects from a Segment Analytics instance and a DcgConfigRepository.
 * get resolves both providers on each call and passes them to newInstance, so every call returns a
 * new step.
 */
package com.privoza.delta.analytics.metrics.nielsen;

import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.segment.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NielsenLaunchStep_Factory implements Factory<NielsenLaunchStep> {
  // Supplies the Segment library's Analytics client, which becomes the step's first constructor
  // argument.
  private final Provider<Analytics> analyticsProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  public NielsenLaunchStep_Factory(Provider<Analytics> analyticsProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
  }

  @Override
  public NielsenLaunchStep get() {
    // The Analytics provider is resolved before the repository provider, matching the constructor
    // order.
    return newInstance(analyticsProvider.get(), dcgConfigRepositoryProvider.get());
  }

  public static NielsenLaunchStep_Factory create(Provider<Analytics> analyticsProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    return new NielsenLaunchStep_Factory(analyticsProvider, dcgConfigRepositoryProvider);
  }

  public static NielsenLaunchStep newInstance(Analytics analytics,
      DcgConfigRepository dcgConfigRepository) {
    return new NielsenLaunchStep(analytics, dcgConfigRepository);
  }
}
