/*
 * Dagger factory that produces EpgTokenUpdatePolicy objects from three injected providers. The
 * constructor and create only store the providers and call none of them. When get() runs, it
 * resolves each provider and hands the three values to newInstance. newInstance is the single
 * place in the file that calls the policy constructor.
 */
package com.privoza.delta.epg.policy;

import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.epg.FoxEpgManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EpgTokenUpdatePolicy_Factory implements Factory<EpgTokenUpdatePolicy> {
  private final Provider<AccessTokenInteractor> interactorProvider;

  private final Provider<FoxEpgManager> epgApiProvider;

  private final Provider<DcgConfigRepository> configRepositoryProvider;

  public EpgTokenUpdatePolicy_Factory(Provider<AccessTokenInteractor> interactorProvider,
      Provider<FoxEpgManager> epgApiProvider, Provider<DcgConfigRepository> configRepositoryProvider) {
    this.interactorProvider = interactorProvider;
    this.epgApiProvider = epgApiProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public EpgTokenUpdatePolicy get() {
    // Each call asks every provider again, so whether successive policies share dependencies
    // depends on how those providers are bound.
    return newInstance(interactorProvider.get(), epgApiProvider.get(), configRepositoryProvider.get());
  }

  public static EpgTokenUpdatePolicy_Factory create(
      Provider<AccessTokenInteractor> interactorProvider,
      Provider<FoxEpgManager> epgApiProvider,
      Provider<DcgConfigRepository> configRepositoryProvider) {
    return new EpgTokenUpdatePolicy_Factory(interactorProvider, epgApiProvider, configRepositoryProvider);
  }

  /**
   * Takes already-resolved dependencies, so a policy can be built directly without providers, in
   * the same argument order the constructor expects.
   */
  public static EpgTokenUpdatePolicy newInstance(AccessTokenInteractor interactor,
      FoxEpgManager epgApi, DcgConfigRepository configRepository) {
    return new EpgTokenUpdatePolicy(interactor, epgApi, configRepository);
  }
}
