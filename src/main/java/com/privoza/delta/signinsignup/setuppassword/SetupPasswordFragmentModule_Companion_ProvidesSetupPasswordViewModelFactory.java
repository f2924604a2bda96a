/*
 * Produces SetupPasswordViewModel by handing the current Fragment and a
 * SetupPasswordViewModel.Factory to the module companion's providesSetupPasswordViewModel, which
 * decides how the two are combined.
 */
package com.privoza.delta.signinsignup.setuppassword;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SetupPasswordFragmentModule_Companion_ProvidesSetupPasswordViewModelFactory implements Factory<SetupPasswordViewModel> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<SetupPasswordViewModel.Factory> factoryProvider;

  public SetupPasswordFragmentModule_Companion_ProvidesSetupPasswordViewModelFactory(
      Provider<Fragment> fragmentProvider,
      Provider<SetupPasswordViewModel.Factory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SetupPasswordViewModel get() {
    // Both providers are resolved on each call, the fragment first, and the pair is passed
    // straight through to the static method.
    return providesSetupPasswordViewModel(fragmentProvider.get(), factoryProvider.get());
  }

  public static SetupPasswordFragmentModule_Companion_ProvidesSetupPasswordViewModelFactory create(
      Provider<Fragment> fragmentProvider,
      Provider<SetupPasswordViewModel.Factory> factoryProvider) {
    return new SetupPasswordFragmentModule_Companion_ProvidesSetupPasswordViewModelFactory(fragmentProvider, factoryProvider);
  }

  public static SetupPasswordViewModel providesSetupPasswordViewModel(Fragment fragment,
      SetupPasswordViewModel.Factory factory) {
    // A null view model from the companion method is turned into a NullPointerException by
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(SetupPasswordFragmentModule.Companion.providesSetupPasswordViewModel(fragment, factory));
  }
}
