/*
 * Constructs a ForgotPasswordViewDelegate from a Fragment, a LoginViewModel, a
 * ResetPasswordListener and a D2CScreenRepository. get() resolves all four providers on every call
 * and passes the values by position to newInstance, which calls the constructor. The
 * LoginViewModel comes from one of the ForgotPasswordFragmentModule factories, and the delegate in
 * turn feeds the provideAs factories that adapt it to a LifecycleObserver.
 */
package com.privoza.delta.d2c.onboarding.login;

import androidx.fragment.app.Fragment;

import com.privoza.delta.d2c.onboarding.ResetPasswordListener;
import com.privoza.delta.datamanager.D2CScreenRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The metadata names ForActivity as a qualifier involved in this binding.
 */
@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata("com.privoza.delta.common.inject.ForActivity")
@DaggerGenerated
public final class ForgotPasswordViewDelegate_Factory implements Factory<ForgotPasswordViewDelegate> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<LoginViewModel> loginViewModelProvider;

  private final Provider<ResetPasswordListener> listenerProvider;

  private final Provider<D2CScreenRepository> d2CScreenRepositoryProvider;

  public ForgotPasswordViewDelegate_Factory(Provider<Fragment> fragmentProvider,
      Provider<LoginViewModel> loginViewModelProvider,
      Provider<ResetPasswordListener> listenerProvider,
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.loginViewModelProvider = loginViewModelProvider;
    this.listenerProvider = listenerProvider;
    this.d2CScreenRepositoryProvider = d2CScreenRepositoryProvider;
  }

  @Override
  public ForgotPasswordViewDelegate get() {
    // Providers are resolved in argument order: fragment, view model, listener, repository. If any
    // get() throws, the delegate is not constructed.
    return newInstance(fragmentProvider.get(), loginViewModelProvider.get(), listenerProvider.get(), d2CScreenRepositoryProvider.get());
  }

  public static ForgotPasswordViewDelegate_Factory create(Provider<Fragment> fragmentProvider,
      Provider<LoginViewModel> loginViewModelProvider,
      Provider<ResetPasswordListener> listenerProvider,
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider) {
    return new ForgotPasswordViewDelegate_Factory(fragmentProvider, loginViewModelProvider, listenerProvider, d2CScreenRepositoryProvider);
  }

  /**
   * Lets callers that already hold all four values build a delegate without going through
   * providers. The argument order must match the ForgotPasswordViewDelegate constructor.
   */
  public static ForgotPasswordViewDelegate newInstance(Fragment fragment,
      LoginViewModel loginViewModel, ResetPasswordListener listener,
      D2CScreenRepository d2CScreenRepository) {
    return new ForgotPasswordViewDelegate(fragment, loginViewModel, listener, d2CScreenRepository);
  }
}
