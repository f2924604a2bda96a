/*
 * Builds a LoginViewModel from a Fragment and a LoginViewModel.Factory by calling the static
 * ForgotPasswordFragmentModule.providesLoginViewModel directly, not through Companion. Both
 * providers are resolved on every get() call, fragment first.
 */
package com.privoza.delta.d2c.onboarding.login;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ForgotPasswordFragmentModule_ProvidesLoginViewModelFactory implements Factory<LoginViewModel> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<LoginViewModel.Factory> factoryProvider;

  public ForgotPasswordFragmentModule_ProvidesLoginViewModelFactory(
      Provider<Fragment> fragmentProvider, Provider<LoginViewModel.Factory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public LoginViewModel get() {
    return providesLoginViewModel(fragmentProvider.get(), factoryProvider.get());
  }

  public static ForgotPasswordFragmentModule_ProvidesLoginViewModelFactory create(
      Provider<Fragment> fragmentProvider, Provider<LoginViewModel.Factory> factoryProvider) {
    return new ForgotPasswordFragmentModule_ProvidesLoginViewModelFactory(fragmentProvider, factoryProvider);
  }

  /**
   * The arguments pass straight through to the module. A null return triggers a
   * NullPointerException instead of reaching the caller.
   */
  public static LoginViewModel providesLoginViewModel(Fragment fragment,
      LoginViewModel.Factory factory) {
    return Preconditions.checkNotNullFromProvides(ForgotPasswordFragmentModule.providesLoginViewModel(fragment, factory));
  }
}
