/*
 * Produces a CcpaViewModel for Dagger from a Fragment and a CcpaViewModel.ViewModelFactory,
 * handing construction to MyAccountModule's companion object. get() resolves the fragment before
 * the factory and passes both on. The static providesCcpaViewModel can also be called directly
 * with arguments that are already resolved.
 */
package com.privoza.delta.myaccount;

import androidx.fragment.app.Fragment;

import com.privoza.delta.myaccount.ccpa.CcpaViewModel;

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
public final class MyAccountModule_Companion_ProvidesCcpaViewModelFactory implements Factory<CcpaViewModel> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<CcpaViewModel.ViewModelFactory> factoryProvider;

  public MyAccountModule_Companion_ProvidesCcpaViewModelFactory(
      Provider<Fragment> fragmentProvider,
      Provider<CcpaViewModel.ViewModelFactory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public CcpaViewModel get() {
    // Both providers are resolved again on every get(); this factory keeps no view model between
    // calls.
    return providesCcpaViewModel(fragmentProvider.get(), factoryProvider.get());
  }

  public static MyAccountModule_Companion_ProvidesCcpaViewModelFactory create(
      Provider<Fragment> fragmentProvider,
      Provider<CcpaViewModel.ViewModelFactory> factoryProvider) {
    return new MyAccountModule_Companion_ProvidesCcpaViewModelFactory(fragmentProvider, factoryProvider);
  }

  public static CcpaViewModel providesCcpaViewModel(Fragment fragment,
      CcpaViewModel.ViewModelFactory factory) {
    // The null check turns a missing view model into an immediate NullPointerException, instead of
    // a null field in whatever consumes it.
    return Preconditions.checkNotNullFromProvides(MyAccountModule.Companion.providesCcpaViewModel(fragment, factory));
  }
}
