/*
 * Creates a HomeViewModel from the Fragment and a HomeViewModel.Factory by calling the static
 * providesHomeViewModel on HomeFragmentModule. create() stores both providers, and each get()
 * resolves them and calls the module again because the binding is unscoped. Whether an existing
 * view model is reused is up to the module method, not this class.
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
public final class HomeFragmentModule_ProvidesHomeViewModelFactory implements Factory<HomeViewModel> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<HomeViewModel.Factory> factoryProvider;

  public HomeFragmentModule_ProvidesHomeViewModelFactory(Provider<Fragment> fragmentProvider,
      Provider<HomeViewModel.Factory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // Both providers are read on each call, Fragment first.
    return providesHomeViewModel(fragmentProvider.get(), factoryProvider.get());
  }

  public static HomeFragmentModule_ProvidesHomeViewModelFactory create(
      Provider<Fragment> fragmentProvider,
      Provider<HomeViewModel.Factory> factoryProvider) {
    return new HomeFragmentModule_ProvidesHomeViewModelFactory(fragmentProvider, factoryProvider);
  }

  public static HomeViewModel providesHomeViewModel(Fragment fragment,
      HomeViewModel.Factory factory) {
    // A null result becomes a NullPointerException here instead of reaching the injection site.
    return Preconditions.checkNotNullFromProvides(HomeFragmentModule.providesHomeViewModel(fragment, factory));
  }
}
