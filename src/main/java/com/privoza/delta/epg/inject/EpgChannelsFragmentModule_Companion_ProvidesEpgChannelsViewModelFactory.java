/*
 * Supplies an EpgChannelsViewModel by pulling a Fragment and an EpgChannelsViewModel.Factory from
 * their providers and passing both to the companion object of EpgChannelsFragmentModule. Nothing
 * is kept between calls, so every get() reads both providers again and asks the module for a new
 * result.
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
public final class EpgChannelsFragmentModule_Companion_ProvidesEpgChannelsViewModelFactory implements Factory<EpgChannelsViewModel> {
  /**
   * Read on every get(), so the fragment handed to the module is whatever this provider yields at
   * that moment.
   */
  private final Provider<Fragment> fragmentProvider;

  private final Provider<EpgChannelsViewModel.Factory> factoryProvider;

  public EpgChannelsFragmentModule_Companion_ProvidesEpgChannelsViewModelFactory(
      Provider<Fragment> fragmentProvider, Provider<EpgChannelsViewModel.Factory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public EpgChannelsViewModel get() {
    // Arguments are fetched in the same order as the module method's parameters: fragment first,
    // then factory.
    return providesEpgChannelsViewModel(fragmentProvider.get(), factoryProvider.get());
  }

  public static EpgChannelsFragmentModule_Companion_ProvidesEpgChannelsViewModelFactory create(
      Provider<Fragment> fragmentProvider, Provider<EpgChannelsViewModel.Factory> factoryProvider) {
    return new EpgChannelsFragmentModule_Companion_ProvidesEpgChannelsViewModelFactory(fragmentProvider, factoryProvider);
  }

  public static EpgChannelsViewModel providesEpgChannelsViewModel(Fragment fragment,
      EpgChannelsViewModel.Factory factory) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null view model never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(EpgChannelsFragmentModule.Companion.providesEpgChannelsViewModel(fragment, factory));
  }
}
