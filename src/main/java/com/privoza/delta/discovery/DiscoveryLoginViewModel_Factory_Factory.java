/*
 * Supplies the nested type DiscoveryLoginViewModel.Factory to Dagger from three providers: the
 * scheduler provider, the profile account interactor and the login status interactor. get()
 * resolves the three in that order and hands them to newInstance, which calls the nested Factory's
 * constructor. create() builds this wrapper from the providers without resolving any of them.
 */
package com.privoza.delta.discovery;

import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded and get() keeps nothing. Each call returns a new
 * DiscoveryLoginViewModel.Factory holding freshly resolved dependencies.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DiscoveryLoginViewModel_Factory_Factory implements Factory<DiscoveryLoginViewModel.Factory> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;

  private final Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider;

  public DiscoveryLoginViewModel_Factory_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider) {
    this.schedulerProvider = schedulerProvider;
    this.profileAccountInteractorProvider = profileAccountInteractorProvider;
    this.discoveryLoginStatusInteractorProvider = discoveryLoginStatusInteractorProvider;
  }

  @Override
  public DiscoveryLoginViewModel.Factory get() {
    // Each provider is asked once per call, in constructor order. An exception from one provider
    // stops the rest, and nothing is returned.
    return newInstance(schedulerProvider.get(), profileAccountInteractorProvider.get(), discoveryLoginStatusInteractorProvider.get());
  }

  public static DiscoveryLoginViewModel_Factory_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider) {
    return new DiscoveryLoginViewModel_Factory_Factory(schedulerProvider, profileAccountInteractorProvider, discoveryLoginStatusInteractorProvider);
  }

  /**
   * Does the same construction as get() without providers, for callers that already have the three
   * values.
   */
  public static DiscoveryLoginViewModel.Factory newInstance(SchedulerProvider schedulerProvider,
      ProfileAccountInteractor profileAccountInteractor,
      DiscoveryLoginStatusInteractor discoveryLoginStatusInteractor) {
    return new DiscoveryLoginViewModel.Factory(schedulerProvider, profileAccountInteractor, discoveryLoginStatusInteractor);
  }
}
