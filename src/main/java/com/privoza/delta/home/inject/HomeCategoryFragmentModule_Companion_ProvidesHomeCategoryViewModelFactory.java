package com.privoza.delta.home.inject;

import androidx.fragment.app.Fragment;

import com.privoza.delta.home.foundation.viewmodel.HomeCategoryViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unqualified factory for HomeCategoryViewModel, built from the Fragment and the view model's own
 * Factory. No caching happens in this class, so each get call asks the companion method again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeCategoryFragmentModule_Companion_ProvidesHomeCategoryViewModelFactory implements Factory<HomeCategoryViewModel> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<HomeCategoryViewModel.Factory> factoryProvider;

  public HomeCategoryFragmentModule_Companion_ProvidesHomeCategoryViewModelFactory(
      Provider<Fragment> fragmentProvider,
      Provider<HomeCategoryViewModel.Factory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public HomeCategoryViewModel get() {
    // Both dependencies are resolved per call; the fragment comes first to match the static
    // method's parameter order.
    return providesHomeCategoryViewModel(fragmentProvider.get(), factoryProvider.get());
  }

  public static HomeCategoryFragmentModule_Companion_ProvidesHomeCategoryViewModelFactory create(
      Provider<Fragment> fragmentProvider,
      Provider<HomeCategoryViewModel.Factory> factoryProvider) {
    return new HomeCategoryFragmentModule_Companion_ProvidesHomeCategoryViewModelFactory(fragmentProvider, factoryProvider);
  }

  public static HomeCategoryViewModel providesHomeCategoryViewModel(Fragment fragment,
      HomeCategoryViewModel.Factory factory) {
    // Enforces a non-null view model so injection fails early rather than at first use in the
    // Fragment.
    return Preconditions.checkNotNullFromProvides(HomeCategoryFragmentModule.Companion.providesHomeCategoryViewModel(fragment, factory));
  }
}
