/*
 * Produces SetupPasswordViewModel from the current Fragment and a SetupPasswordViewModel.Factory.
 * It calls the static providesSetupPasswordViewModel declared on SetupPasswordFragmentModule
 * itself rather than on a companion.
 */
package com.privoza.delta.signinsignup.setuppassword;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SetupPasswordFragmentModule_ProvidesSetupPasswordViewModelFactory implements Factory<SetupPasswordViewModel> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<SetupPasswordViewModel.Factory> factoryProvider;

  public SetupPasswordFragmentModule_ProvidesSetupPasswordViewModelFactory(
      Provider<Fragment> fragmentProvider,
      Provider<SetupPasswordViewModel.Factory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SetupPasswordViewModel get() {
    // The fragment is resolved before the factory, and both are resolved on every call.
    return providesSetupPasswordViewModel(fragmentProvider.get(), factoryProvider.get());
  }

  public static SetupPasswordFragmentModule_ProvidesSetupPasswordViewModelFactory create(
      Provider<Fragment> fragmentProvider,
      Provider<SetupPasswordViewModel.Factory> factoryProvider) {
    return new SetupPasswordFragmentModule_ProvidesSetupPasswordViewModelFactory(fragmentProvider, factoryProvider);
  }

  public static SetupPasswordViewModel providesSetupPasswordViewModel(Fragment fragment,
      SetupPasswordViewModel.Factory factory) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // injection of the view model never receives null.
    return Preconditions.checkNotNullFromProvides(SetupPasswordFragmentModule.providesSetupPasswordViewModel(fragment, factory));
  }
}
