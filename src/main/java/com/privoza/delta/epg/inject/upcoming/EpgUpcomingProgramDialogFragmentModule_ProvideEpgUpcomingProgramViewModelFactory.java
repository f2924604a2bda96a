/*
 * Supplies an EpgUpcomingProgramViewModel by calling provideEpgUpcomingProgramViewModel on the
 * dialog module class itself, not on its companion. get() resolves the Fragment provider and then
 * the factory provider, and the static helper rejects a null module result.
 */
package com.privoza.delta.epg.inject.upcoming;

import androidx.fragment.app.Fragment;

import com.privoza.delta.epg.channels.upcoming.EpgUpcomingProgramViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgUpcomingProgramDialogFragmentModule_ProvideEpgUpcomingProgramViewModelFactory implements Factory<EpgUpcomingProgramViewModel> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<EpgUpcomingProgramViewModel.Factory> factoryProvider;

  public EpgUpcomingProgramDialogFragmentModule_ProvideEpgUpcomingProgramViewModelFactory(
      Provider<Fragment> fragmentProvider, Provider<EpgUpcomingProgramViewModel.Factory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  // Nothing is stored here, so each injection request calls the module method anew. Whether the
  // same view model comes back depends on that method.
  @Override
  public EpgUpcomingProgramViewModel get() {
    return provideEpgUpcomingProgramViewModel(fragmentProvider.get(), factoryProvider.get());
  }

  public static EpgUpcomingProgramDialogFragmentModule_ProvideEpgUpcomingProgramViewModelFactory create(
      Provider<Fragment> fragmentProvider, Provider<EpgUpcomingProgramViewModel.Factory> factoryProvider) {
    return new EpgUpcomingProgramDialogFragmentModule_ProvideEpgUpcomingProgramViewModelFactory(fragmentProvider, factoryProvider);
  }

  // Works without an instance of this class and throws a NullPointerException if the dialog module
  // returns null.
  public static EpgUpcomingProgramViewModel provideEpgUpcomingProgramViewModel(Fragment fragment,
      EpgUpcomingProgramViewModel.Factory factory) {
    return Preconditions.checkNotNullFromProvides(EpgUpcomingProgramDialogFragmentModule.provideEpgUpcomingProgramViewModel(fragment, factory));
  }
}
