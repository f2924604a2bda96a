/*
 * Supplies an EpgUpcomingProgramViewModel by delegating to the companion object of the
 * bottom-sheet module. Each get() takes a Fragment and an EpgUpcomingProgramViewModel.Factory from
 * the two stored providers, fragment first. It passes both to the static provide method, which
 * rejects a null result.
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
 * There is no scope annotation, so nothing is cached here and every get() call runs the companion
 * method again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgUpcomingProgramBottomSheetFragmentModule_Companion_ProvideEpgUpcomingProgramViewModelFactory implements Factory<EpgUpcomingProgramViewModel> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<EpgUpcomingProgramViewModel.Factory> factoryProvider;

  public EpgUpcomingProgramBottomSheetFragmentModule_Companion_ProvideEpgUpcomingProgramViewModelFactory(
      Provider<Fragment> fragmentProvider, Provider<EpgUpcomingProgramViewModel.Factory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public EpgUpcomingProgramViewModel get() {
    return provideEpgUpcomingProgramViewModel(fragmentProvider.get(), factoryProvider.get());
  }

  public static EpgUpcomingProgramBottomSheetFragmentModule_Companion_ProvideEpgUpcomingProgramViewModelFactory create(
      Provider<Fragment> fragmentProvider, Provider<EpgUpcomingProgramViewModel.Factory> factoryProvider) {
    return new EpgUpcomingProgramBottomSheetFragmentModule_Companion_ProvideEpgUpcomingProgramViewModelFactory(fragmentProvider, factoryProvider);
  }

  // Can be called without an instance of this class. If the companion method returns null,
  // checkNotNullFromProvides throws a NullPointerException, so this binding never yields a null
  // view model.
  public static EpgUpcomingProgramViewModel provideEpgUpcomingProgramViewModel(Fragment fragment,
      EpgUpcomingProgramViewModel.Factory factory) {
    return Preconditions.checkNotNullFromProvides(EpgUpcomingProgramBottomSheetFragmentModule.Companion.provideEpgUpcomingProgramViewModel(fragment, factory));
  }
}
