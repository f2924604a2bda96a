/*
 * Builds CcpaLaunchStep instances from three stored providers holding a DcgConfigRepository, a
 * ComscoreWrapper and a CcpaRepository. create wraps the providers in a factory, and get fetches
 * one value from each and passes them to newInstance. newInstance calls the constructor, so code
 * that already holds the three objects can use it without any providers.
 */
package com.privoza.delta.analytics.metrics.comscore;

import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CcpaLaunchStep_Factory implements Factory<CcpaLaunchStep> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<ComscoreWrapper> comscoreWrapperProvider;

  private final Provider<CcpaRepository> ccpaRepositoryProvider;

  public CcpaLaunchStep_Factory(Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<ComscoreWrapper> comscoreWrapperProvider,
      Provider<CcpaRepository> ccpaRepositoryProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.comscoreWrapperProvider = comscoreWrapperProvider;
    this.ccpaRepositoryProvider = ccpaRepositoryProvider;
  }

  @Override
  public CcpaLaunchStep get() {
    // Each get call reads all three providers again and returns a new CcpaLaunchStep. The same
    // repository or wrapper object is reused only if its provider returns the same instance each
    // time.
    return newInstance(dcgConfigRepositoryProvider.get(), comscoreWrapperProvider.get(), ccpaRepositoryProvider.get());
  }

  public static CcpaLaunchStep_Factory create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<ComscoreWrapper> comscoreWrapperProvider,
      Provider<CcpaRepository> ccpaRepositoryProvider) {
    return new CcpaLaunchStep_Factory(dcgConfigRepositoryProvider, comscoreWrapperProvider, ccpaRepositoryProvider);
  }

  public static CcpaLaunchStep newInstance(DcgConfigRepository dcgConfigRepository,
      ComscoreWrapper comscoreWrapper, CcpaRepository ccpaRepository) {
    return new CcpaLaunchStep(dcgConfigRepository, comscoreWrapper, ccpaRepository);
  }
}
