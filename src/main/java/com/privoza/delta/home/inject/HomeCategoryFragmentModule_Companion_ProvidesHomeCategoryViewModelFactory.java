/*
 * Builds the HomeScreenViewModel binding by resolving the Fragment and the view model's Factory
 * and passing both to the module companion's providesHomeCategoryViewModel. The generated graph
 * can hold an instance made by create and call get, or call the static method itself with objects
 * it already has.
 */
package com.privoza.delta.home.inject;

import androidx.fragment.app.Fragment;

import app.collection.HomeScreenViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unqualified factory for HomeScreenViewModel, built from the Fragment and the view model's own
 * Factory. No caching happens in this class, so each get call asks the companion method again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeCategoryFragmentModule_Companion_ProvidesHomeCategoryViewModelFactory implements Factory<HomeScreenViewModel> {
  private final Provider<Fragment> fragmentProvider;

  // Holds the nested HomeScreenViewModel.Factory type, not a Dagger Factory; the two are distinct
  // types despite the shared simple name.
  private final Provider<HomeScreenViewModel.Factory> factoryProvider;

  public HomeCategoryFragmentModule_Companion_ProvidesHomeCategoryViewModelFactory(
      Provider<Fragment> fragmentProvider,
      Provider<HomeScreenViewModel.Factory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public HomeScreenViewModel get() {
    // The fragment provider is resolved before the factory provider, following Java's
    // left-to-right argument order.
    return providesHomeCategoryViewModel(fragmentProvider.get(), factoryProvider.get());
  }

  public static HomeCategoryFragmentModule_Companion_ProvidesHomeCategoryViewModelFactory create(
      Provider<Fragment> fragmentProvider,
      Provider<HomeScreenViewModel.Factory> factoryProvider) {
    return new HomeCategoryFragmentModule_Companion_ProvidesHomeCategoryViewModelFactory(fragmentProvider, factoryProvider);
  }

  public static HomeScreenViewModel providesHomeCategoryViewModel(Fragment fragment,
      HomeScreenViewModel.Factory factory) {
    // A null view model from the companion method fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(HomeCategoryFragmentModule.Companion.providesHomeCategoryViewModel(fragment, factory));
  }
}
