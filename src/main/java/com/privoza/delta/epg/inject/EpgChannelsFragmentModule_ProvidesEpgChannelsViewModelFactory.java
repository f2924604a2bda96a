/*
 * Supplies an EpgChannelsViewModel from a Fragment and an EpgChannelsViewModel.Factory by calling
 * EpgChannelsFragmentModule.providesEpgChannelsViewModel directly instead of going through a
 * companion object. Both providers are read on every get().
 */
package com.privoza.delta.epg.inject;

import androidx.fragment.app.Fragment;

import com.privoza.delta.epg.channels.EpgChannelsViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EpgChannelsFragmentModule_ProvidesEpgChannelsViewModelFactory implements Factory<EpgChannelsViewModel> {
  /**
   * Supplies the first argument of the module method on each get().
   */
  private final Provider<Fragment> fragmentProvider;

  private final Provider<EpgChannelsViewModel.Factory> factoryProvider;

  public EpgChannelsFragmentModule_ProvidesEpgChannelsViewModelFactory(
      Provider<Fragment> fragmentProvider, Provider<EpgChannelsViewModel.Factory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public EpgChannelsViewModel get() {
    // Both providers are called in parameter order before the module method runs, so any failure
    // while resolving the factory happens after the fragment was already obtained.
    return providesEpgChannelsViewModel(fragmentProvider.get(), factoryProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static EpgChannelsFragmentModule_ProvidesEpgChannelsViewModelFactory create(
      Provider<Fragment> fragmentProvider, Provider<EpgChannelsViewModel.Factory> factoryProvider) {
    return new EpgChannelsFragmentModule_ProvidesEpgChannelsViewModelFactory(fragmentProvider, factoryProvider);
  }

  public static EpgChannelsViewModel providesEpgChannelsViewModel(Fragment fragment,
      EpgChannelsViewModel.Factory factory) {
    // Rejects a null result from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(EpgChannelsFragmentModule.providesEpgChannelsViewModel(fragment, factory));
  }
}
