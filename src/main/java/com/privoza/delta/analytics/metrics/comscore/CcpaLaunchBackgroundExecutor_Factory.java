/*
 * Supplies CcpaLaunchBackgroundExecutor objects to Dagger from a DcgConfigRepository, a
 * ComscoreWrapper and a CcpaRepository. Each get() resolves the three providers and passes the
 * results in constructor order. create wires the providers once, while newInstance builds directly
 * from resolved values. No qualifier or scope is recorded, so the bindings are matched by type
 * alone and every get() makes a new executor.
 */
package com.privoza.delta.analytics.metrics.comscore;

import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CcpaLaunchBackgroundExecutor_Factory implements Factory<CcpaLaunchBackgroundExecutor> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  /**
   * The field asks for the ComscoreWrapper type, so whatever implementation the component binds to
   * it is injected.
   */
  private final Provider<ComscoreWrapper> comScoreWrapperProvider;

  private final Provider<CcpaRepository> ccpaRepositoryProvider;

  public CcpaLaunchBackgroundExecutor_Factory(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<ComscoreWrapper> comScoreWrapperProvider,
      Provider<CcpaRepository> ccpaRepositoryProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.comScoreWrapperProvider = comScoreWrapperProvider;
    this.ccpaRepositoryProvider = ccpaRepositoryProvider;
  }

  @Override
  public CcpaLaunchBackgroundExecutor get() {
    // Providers are only called here, not in the constructor, so no dependency is resolved until
    // an executor is actually requested.
    return newInstance(dcgConfigRepositoryProvider.get(), comScoreWrapperProvider.get(), ccpaRepositoryProvider.get());
  }

  public static CcpaLaunchBackgroundExecutor_Factory create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<ComscoreWrapper> comScoreWrapperProvider,
      Provider<CcpaRepository> ccpaRepositoryProvider) {
    return new CcpaLaunchBackgroundExecutor_Factory(dcgConfigRepositoryProvider, comScoreWrapperProvider, ccpaRepositoryProvider);
  }

  public static CcpaLaunchBackgroundExecutor newInstance(
      DcgConfigRepository dcgConfigRepository, ComscoreWrapper comScoreWrapper,
      CcpaRepository ccpaRepository) {
    return new CcpaLaunchBackgroundExecutor(dcgConfigRepository, comScoreWrapper, ccpaRepository);
  }
}
