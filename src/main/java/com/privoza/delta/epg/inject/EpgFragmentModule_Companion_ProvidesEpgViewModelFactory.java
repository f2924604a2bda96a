/*
 * Supplies an EpgViewModel by combining a Fragment with an EpgViewModel.Factory in the companion
 * object of EpgFragmentModule. Both providers are read on every get(), and no result is kept.
 */
package com.privoza.delta.epg.inject;

import androidx.fragment.app.Fragment;

import com.privoza.delta.epg.viewmodel.EpgViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EpgFragmentModule_Companion_ProvidesEpgViewModelFactory implements Factory<EpgViewModel> {
  private final Provider<Fragment> fragmentProvider;

  /**
   * Second argument of the module method, resolved right after the fragment.
   */
  private final Provider<EpgViewModel.Factory> factoryProvider;

  public EpgFragmentModule_Companion_ProvidesEpgViewModelFactory(Provider<Fragment> fragmentProvider,
      Provider<EpgViewModel.Factory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public EpgViewModel get() {
    // Fragment is resolved before factory, matching the module method's parameter order.
    return providesEpgViewModel(fragmentProvider.get(), factoryProvider.get());
  }

  /**
   * Stores the providers without calling them; resolution is deferred to get().
   */
  public static EpgFragmentModule_Companion_ProvidesEpgViewModelFactory create(
      Provider<Fragment> fragmentProvider, Provider<EpgViewModel.Factory> factoryProvider) {
    return new EpgFragmentModule_Companion_ProvidesEpgViewModelFactory(fragmentProvider, factoryProvider);
  }

  public static EpgViewModel providesEpgViewModel(Fragment fragment, EpgViewModel.Factory factory) {
    // checkNotNullFromProvides converts a null view model from the module into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(EpgFragmentModule.Companion.providesEpgViewModel(fragment, factory));
  }
}
