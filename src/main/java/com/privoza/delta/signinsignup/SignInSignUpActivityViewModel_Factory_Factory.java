/*
 * Builds SignInSignUpActivityViewModel.Factory, the type the companion module's provides method
 * takes alongside the activity. It draws on six dependencies: a profile account interactor, a
 * discovery login status interactor, a scheduler provider, a D2C screen repository, a string
 * provider and a saved-instance-state Bundle. get reads each provider in parameter order and
 * passes the values to newInstance, which calls the Factory constructor directly. Because the
 * Bundle is injected, the Factory carries whatever saved state the graph supplies at the moment
 * get runs.
 */
package com.privoza.delta.signinsignup;

import android.os.Bundle;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.datamanager.D2CScreenRepository;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SignInSignUpActivityViewModel_Factory_Factory implements Factory<SignInSignUpActivityViewModel.Factory> {
  /**
   * Each field holds a provider rather than a value, so dependencies are resolved lazily at get
   * time.
   */
  private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;

  private final Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<D2CScreenRepository> d2CScreenRepositoryProvider;

  private final Provider<StringProvider> stringProvider;

  /**
   * newInstance forwards this Bundle without a null check, so whatever the provider returns
   * reaches the Factory constructor, null included.
   */
  private final Provider<Bundle> savedInstanceStateProvider;

  public SignInSignUpActivityViewModel_Factory_Factory(
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider,
      Provider<StringProvider> stringProvider, Provider<Bundle> savedInstanceStateProvider) {
    this.profileAccountInteractorProvider = profileAccountInteractorProvider;
    this.discoveryLoginStatusInteractorProvider = discoveryLoginStatusInteractorProvider;
    this.schedulersProvider = schedulersProvider;
    this.d2CScreenRepositoryProvider = d2CScreenRepositoryProvider;
    this.stringProvider = stringProvider;
    this.savedInstanceStateProvider = savedInstanceStateProvider;
  }

  @Override
  public SignInSignUpActivityViewModel.Factory get() {
    // All six providers are queried on every get, and each call builds a separate Factory object
    // because newInstance always uses new.
    return newInstance(profileAccountInteractorProvider.get(), discoveryLoginStatusInteractorProvider.get(), schedulersProvider.get(), d2CScreenRepositoryProvider.get(), stringProvider.get(), savedInstanceStateProvider.get());
  }

  public static SignInSignUpActivityViewModel_Factory_Factory create(
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider,
      Provider<StringProvider> stringProvider, Provider<Bundle> savedInstanceStateProvider) {
    // create only wraps the constructor. The graph calls it once and then reuses the returned
    // factory.
    return new SignInSignUpActivityViewModel_Factory_Factory(profileAccountInteractorProvider, discoveryLoginStatusInteractorProvider, schedulersProvider, d2CScreenRepositoryProvider, stringProvider, savedInstanceStateProvider);
  }

  public static SignInSignUpActivityViewModel.Factory newInstance(
      ProfileAccountInteractor profileAccountInteractor,
      DiscoveryLoginStatusInteractor discoveryLoginStatusInteractor,
      SchedulerProvider schedulers, D2CScreenRepository d2CScreenRepository,
      StringProvider stringProvider, Bundle savedInstanceState) {
    // Values go to the Factory constructor unchanged and in the order received.
    return new SignInSignUpActivityViewModel.Factory(profileAccountInteractor, discoveryLoginStatusInteractor, schedulers, d2CScreenRepository, stringProvider, savedInstanceState);
  }
}
