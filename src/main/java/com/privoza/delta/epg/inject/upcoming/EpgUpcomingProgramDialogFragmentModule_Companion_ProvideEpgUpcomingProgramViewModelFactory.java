/*
 * Supplies an EpgUpcomingProgramViewModel for the dialog by delegating to the companion object of
 * the dialog module. get() takes the Fragment and then the EpgUpcomingProgramViewModel.Factory
 * from its two providers and hands both to the static provide method. That method refuses a null
 * result.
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

/**
 * No scope is recorded, so the companion method runs on every get() and this class keeps no view
 * model between calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgUpcomingProgramDialogFragmentModule_Companion_ProvideEpgUpcomingProgramViewModelFactory implements Factory<EpgUpcomingProgramViewModel> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<EpgUpcomingProgramViewModel.Factory> factoryProvider;

  public EpgUpcomingProgramDialogFragmentModule_Companion_ProvideEpgUpcomingProgramViewModelFactory(
      Provider<Fragment> fragmentProvider, Provider<EpgUpcomingProgramViewModel.Factory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public EpgUpcomingProgramViewModel get() {
    return provideEpgUpcomingProgramViewModel(fragmentProvider.get(), factoryProvider.get());
  }

  public static EpgUpcomingProgramDialogFragmentModule_Companion_ProvideEpgUpcomingProgramViewModelFactory create(
      Provider<Fragment> fragmentProvider, Provider<EpgUpcomingProgramViewModel.Factory> factoryProvider) {
    return new EpgUpcomingProgramDialogFragmentModule_Companion_ProvideEpgUpcomingProgramViewModelFactory(fragmentProvider, factoryProvider);
  }

  // Can be called directly without an instance. A null return from the companion makes
  // checkNotNullFromProvides throw a NullPointerException, so no null view model leaves this
  // binding.
  public static EpgUpcomingProgramViewModel provideEpgUpcomingProgramViewModel(Fragment fragment,
      EpgUpcomingProgramViewModel.Factory factory) {
    return Preconditions.checkNotNullFromProvides(EpgUpcomingProgramDialogFragmentModule.Companion.provideEpgUpcomingProgramViewModel(fragment, factory));
  }
}
