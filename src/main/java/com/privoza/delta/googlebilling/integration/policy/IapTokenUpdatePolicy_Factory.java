/*
 * Supplies IapTokenUpdatePolicy, wiring it with an AccessTokenInteractor, a DcgConfigRepository
 * and a VelsaVioSDKInitializer. Each get call takes one instance from each of the three providers
 * and passes them, in that order, to newInstance, which calls the constructor. The factory keeps
 * only the providers. Whether the policy's parts are shared between policies is therefore decided
 * by the bindings behind those providers, not here.
 */
package com.privoza.delta.googlebilling.integration.policy;

import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.configuration.initialiser.VelsaVioSDKInitializer;
import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier metadata names IapSDKInitializer. The VelsaVioSDKInitializer injected here is
 * therefore the instance bound under that qualifier, not an unqualified binding.
 */
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.configuration.initialiser.di.IapSDKInitializer")
@DaggerGenerated
public final class IapTokenUpdatePolicy_Factory implements Factory<IapTokenUpdatePolicy> {
  private final Provider<AccessTokenInteractor> interactorProvider;

  private final Provider<DcgConfigRepository> configRepositoryProvider;

  /**
   * The field name stands as declared. This provider supplies the third constructor argument.
   */
  private final Provider<VelsaVioSDKInitializer> velsaVioSIapDKInitializerProvider;

  public IapTokenUpdatePolicy_Factory(Provider<AccessTokenInteractor> interactorProvider,
      Provider<DcgConfigRepository> configRepositoryProvider,
      Provider<VelsaVioSDKInitializer> velsaVioSIapDKInitializerProvider) {
    this.interactorProvider = interactorProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.velsaVioSIapDKInitializerProvider = velsaVioSIapDKInitializerProvider;
  }

  /**
   * The providers are asked in constructor argument order, and a new policy is built per call. If
   * any provider throws, construction stops before the policy exists.
   */
  @Override
  public IapTokenUpdatePolicy get() {
    return newInstance(interactorProvider.get(), configRepositoryProvider.get(), velsaVioSIapDKInitializerProvider.get());
  }

  /**
   * A new factory is built per call because it captures these three providers.
   */
  public static IapTokenUpdatePolicy_Factory create(
      Provider<AccessTokenInteractor> interactorProvider,
      Provider<DcgConfigRepository> configRepositoryProvider,
      Provider<VelsaVioSDKInitializer> velsaVioSIapDKInitializerProvider) {
    return new IapTokenUpdatePolicy_Factory(interactorProvider, configRepositoryProvider, velsaVioSIapDKInitializerProvider);
  }

  /**
   * Static entry point for callers that already hold all three dependencies and need no providers.
   */
  public static IapTokenUpdatePolicy newInstance(AccessTokenInteractor interactor,
      DcgConfigRepository configRepository, VelsaVioSDKInitializer velsaVioSIapDKInitializer) {
    return new IapTokenUpdatePolicy(interactor, configRepository, velsaVioSIapDKInitializer);
  }
}
