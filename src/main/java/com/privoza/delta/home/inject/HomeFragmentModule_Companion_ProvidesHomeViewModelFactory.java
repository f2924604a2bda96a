/*
 * Creates a HomeViewModel from the Fragment and a HomeViewModel.Factory through the companion
 * object of HomeFragmentModule. The binding is unscoped and unqualified, so each get() resolves
 * the Fragment and the factory anew and asks the module again. Any reuse of an existing view model
 * depends on the module method, not on this class. create() stores the two providers, and get()
 * and the static method then take the same path.
 */
package com.privoza.delta.home.inject;

import androidx.fragment.app.Fragment;

import com.privoza.delta.home.foundation.viewmodel.HomeViewModel;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeFragmentModule_Companion_ProvidesHomeViewModelFactory implements Factory<HomeViewModel> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<HomeViewModel.Factory> factoryProvider;

  public HomeFragmentModule_Companion_ProvidesHomeViewModelFactory(
      Provider<Fragment> fragmentProvider,
      Provider<HomeViewModel.Factory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public HomeViewModel get() {
    return providesHomeViewModel(fragmentProvider.get(), factoryProvider.get());
  }

  public static HomeFragmentModule_Companion_ProvidesHomeViewModelFactory create(
      Provider<Fragment> fragmentProvider,
      Provider<HomeViewModel.Factory> factoryProvider) {
    return new HomeFragmentModule_Companion_ProvidesHomeViewModelFactory(fragmentProvider, factoryProvider);
  }

  public static HomeViewModel providesHomeViewModel(Fragment fragment,
      HomeViewModel.Factory factory) {
    // Null from the module fails fast with a NullPointerException rather than reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(HomeFragmentModule.Companion.providesHomeViewModel(fragment, factory));
  }
}
