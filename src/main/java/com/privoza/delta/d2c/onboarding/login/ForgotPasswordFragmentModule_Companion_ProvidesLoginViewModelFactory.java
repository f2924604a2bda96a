/*
 * Produces a LoginViewModel by handing a Fragment and a LoginViewModel.Factory to
 * ForgotPasswordFragmentModule.Companion.providesLoginViewModel. get() resolves the fragment
 * provider first, then the factory provider, on every call, and a null result from the module is
 * rejected.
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
public final class ForgotPasswordFragmentModule_Companion_ProvidesLoginViewModelFactory implements Factory<LoginViewModel> {
  private final Provider<Fragment> fragmentProvider;

  /**
   * Supplies the LoginViewModel.Factory that LoginViewModel_Factory_Factory builds from a
   * repository, a scheduler provider and a string provider.
   */
  private final Provider<LoginViewModel.Factory> factoryProvider;

  public ForgotPasswordFragmentModule_Companion_ProvidesLoginViewModelFactory(
      Provider<Fragment> fragmentProvider, Provider<LoginViewModel.Factory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public LoginViewModel get() {
    return providesLoginViewModel(fragmentProvider.get(), factoryProvider.get());
  }

  public static ForgotPasswordFragmentModule_Companion_ProvidesLoginViewModelFactory create(
      Provider<Fragment> fragmentProvider, Provider<LoginViewModel.Factory> factoryProvider) {
    return new ForgotPasswordFragmentModule_Companion_ProvidesLoginViewModelFactory(fragmentProvider, factoryProvider);
  }

  /**
   * Can be called without an instance of this class when both arguments are already at hand. A
   * null return from the module becomes a NullPointerException here.
   */
  public static LoginViewModel providesLoginViewModel(Fragment fragment,
      LoginViewModel.Factory factory) {
    return Preconditions.checkNotNullFromProvides(ForgotPasswordFragmentModule.Companion.providesLoginViewModel(fragment, factory));
  }
}
