/*
 * Builds a LoginViewModel.Factory from a D2CScreenRepository, a SchedulerProvider and a
 * StringProvider. The ForgotPasswordFragmentModule factories then use that factory to produce a
 * LoginViewModel. get() resolves all three providers on every call and hands the values by
 * position to newInstance, which calls the LoginViewModel.Factory constructor.
 */
package com.privoza.delta.d2c.onboarding.login;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.datamanager.D2CScreenRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginViewModel_Factory_Factory implements Factory<LoginViewModel.Factory> {
  private final Provider<D2CScreenRepository> d2cScreenRepositoryProvider;

  /**
   * Despite its name, this field is a Provider<SchedulerProvider>; its get() returns the
   * SchedulerProvider object that is passed on.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<StringProvider> stringProvider;

  public LoginViewModel_Factory_Factory(
      Provider<D2CScreenRepository> d2cScreenRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<StringProvider> stringProvider) {
    this.d2cScreenRepositoryProvider = d2cScreenRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public LoginViewModel.Factory get() {
    // Resolution order is repository, scheduler provider, then string provider. If one throws, no
    // factory is built.
    return newInstance(d2cScreenRepositoryProvider.get(), schedulerProvider.get(), stringProvider.get());
  }

  public static LoginViewModel_Factory_Factory create(
      Provider<D2CScreenRepository> d2cScreenRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<StringProvider> stringProvider) {
    return new LoginViewModel_Factory_Factory(d2cScreenRepositoryProvider, schedulerProvider, stringProvider);
  }

  /**
   * Can be used directly when the three values are already resolved. Argument order must match the
   * LoginViewModel.Factory constructor.
   */
  public static LoginViewModel.Factory newInstance(D2CScreenRepository d2cScreenRepository,
      SchedulerProvider schedulerProvider, StringProvider stringProvider) {
    return new LoginViewModel.Factory(d2cScreenRepository, schedulerProvider, stringProvider);
  }
}
