/*
 * Supplies FoxNationDiscoveryLoginViewModel.Factory objects to Dagger. Four providers are captured
 * once in the constructor; each get() then pulls one value from every provider and passes them to
 * newInstance, which calls the Factory constructor. create() is the static way to build this
 * wrapper, and newInstance lets callers that already hold the four values skip the providers.
 */
package com.briveria.foxnation.discovery;

import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.d2c.auth.UserStateInteractor;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FoxNationDiscoveryLoginViewModel_Factory_Factory implements Factory<FoxNationDiscoveryLoginViewModel.Factory> {
  /**
   * Providers are stored instead of resolved values, so each get() asks them again; whether that
   * yields a new or a shared object depends on each provider's own binding.
   */
  private final Provider<UserStateInteractor> userStateInteractorProvider;

  private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;

  private final Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public FoxNationDiscoveryLoginViewModel_Factory_Factory(
      Provider<UserStateInteractor> userStateInteractorProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.userStateInteractorProvider = userStateInteractorProvider;
    this.profileAccountInteractorProvider = profileAccountInteractorProvider;
    this.discoveryLoginStatusInteractorProvider = discoveryLoginStatusInteractorProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Values are fetched in constructor order (user state, profile account, discovery login status,
   * scheduler); a provider that throws stops the build before any Factory is made.
   */
  @Override
  public FoxNationDiscoveryLoginViewModel.Factory get() {
    return newInstance(userStateInteractorProvider.get(), profileAccountInteractorProvider.get(), discoveryLoginStatusInteractorProvider.get(), schedulerProvider.get());
  }

  public static FoxNationDiscoveryLoginViewModel_Factory_Factory create(
      Provider<UserStateInteractor> userStateInteractorProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new FoxNationDiscoveryLoginViewModel_Factory_Factory(userStateInteractorProvider, profileAccountInteractorProvider, discoveryLoginStatusInteractorProvider, schedulerProvider);
  }

  /**
   * A direct constructor call with no provider lookup and no null checks, so any null argument
   * goes straight to the Factory constructor.
   */
  public static FoxNationDiscoveryLoginViewModel.Factory newInstance(
      UserStateInteractor userStateInteractor, ProfileAccountInteractor profileAccountInteractor,
      DiscoveryLoginStatusInteractor discoveryLoginStatusInteractor,
      SchedulerProvider schedulerProvider) {
    return new FoxNationDiscoveryLoginViewModel.Factory(userStateInteractor, profileAccountInteractor, discoveryLoginStatusInteractor, schedulerProvider);
  }
}
