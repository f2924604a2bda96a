/*
 * Supplies an EpgUpcomingProgramViewModel by calling provideEpgUpcomingProgramViewModel on the
 * bottom-sheet module class itself, not on its companion. get() resolves the Fragment provider and
 * then the view model factory provider, and the static helper null-checks what the module returns.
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
public final class EpgUpcomingProgramBottomSheetFragmentModule_ProvideEpgUpcomingProgramViewModelFactory implements Factory<EpgUpcomingProgramViewModel> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<EpgUpcomingProgramViewModel.Factory> factoryProvider;

  public EpgUpcomingProgramBottomSheetFragmentModule_ProvideEpgUpcomingProgramViewModelFactory(
      Provider<Fragment> fragmentProvider, Provider<EpgUpcomingProgramViewModel.Factory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  // Nothing is cached, so each injection request calls the module method again. Whether the same
  // view model comes back depends on what that method does with the fragment and factory.
  @Override
  public EpgUpcomingProgramViewModel get() {
    return provideEpgUpcomingProgramViewModel(fragmentProvider.get(), factoryProvider.get());
  }

  public static EpgUpcomingProgramBottomSheetFragmentModule_ProvideEpgUpcomingProgramViewModelFactory create(
      Provider<Fragment> fragmentProvider, Provider<EpgUpcomingProgramViewModel.Factory> factoryProvider) {
    return new EpgUpcomingProgramBottomSheetFragmentModule_ProvideEpgUpcomingProgramViewModelFactory(fragmentProvider, factoryProvider);
  }

  // Works without an instance of this class and throws a NullPointerException when the module
  // method returns null.
  public static EpgUpcomingProgramViewModel provideEpgUpcomingProgramViewModel(Fragment fragment,
      EpgUpcomingProgramViewModel.Factory factory) {
    return Preconditions.checkNotNullFromProvides(EpgUpcomingProgramBottomSheetFragmentModule.provideEpgUpcomingProgramViewModel(fragment, factory));
  }
}
