/*
 * Builds a HomeScreenViewModel from the current Fragment and a HomeScreenViewModel.Factory, both
 * pulled from providers at call time. The injector calls create() once to wire the two providers,
 * then calls get() whenever the value is needed. get() forwards to the static
 * providesHomeCategoryViewModel, which other code can also call directly with instances it already
 * holds.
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
 * Supplies a HomeScreenViewModel by delegating to HomeCategoryFragmentModule. No scope is
 * recorded, so nothing is cached here and each get() makes a new call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeCategoryFragmentModule_ProvidesHomeCategoryViewModelFactory implements Factory<HomeScreenViewModel> {
  // Resolved again on each get(), so the Fragment passed along is whatever this provider returns
  // at that moment.
  private final Provider<Fragment> fragmentProvider;

  private final Provider<HomeScreenViewModel.Factory> factoryProvider;

  public HomeCategoryFragmentModule_ProvidesHomeCategoryViewModelFactory(
      Provider<Fragment> fragmentProvider,
      Provider<HomeScreenViewModel.Factory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public HomeScreenViewModel get() {
    return providesHomeCategoryViewModel(fragmentProvider.get(), factoryProvider.get());
  }

  public static HomeCategoryFragmentModule_ProvidesHomeCategoryViewModelFactory create(
      Provider<Fragment> fragmentProvider,
      Provider<HomeScreenViewModel.Factory> factoryProvider) {
    return new HomeCategoryFragmentModule_ProvidesHomeCategoryViewModelFactory(fragmentProvider, factoryProvider);
  }

  public static HomeScreenViewModel providesHomeCategoryViewModel(Fragment fragment,
      HomeScreenViewModel.Factory factory) {
    // A null from the module method is rejected here with a NullPointerException, since the
    // binding is not marked nullable.
    return Preconditions.checkNotNullFromProvides(HomeCategoryFragmentModule.providesHomeCategoryViewModel(fragment, factory));
  }
}
