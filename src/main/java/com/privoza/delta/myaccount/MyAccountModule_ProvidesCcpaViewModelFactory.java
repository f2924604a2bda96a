/*
 * Supplies a CcpaViewModel to Dagger by taking a Fragment and a CcpaViewModel.ViewModelFactory
 * from its two providers on every get() and passing both to MyAccountModule.providesCcpaViewModel.
 * The static create and providesCcpaViewModel methods let callers build this factory or call the
 * module method directly, without holding providers.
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

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MyAccountModule_ProvidesCcpaViewModelFactory implements Factory<CcpaViewModel> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<CcpaViewModel.ViewModelFactory> factoryProvider;

  public MyAccountModule_ProvidesCcpaViewModelFactory(Provider<Fragment> fragmentProvider,
      Provider<CcpaViewModel.ViewModelFactory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public CcpaViewModel get() {
    return providesCcpaViewModel(fragmentProvider.get(), factoryProvider.get());
  }

  public static MyAccountModule_ProvidesCcpaViewModelFactory create(
      Provider<Fragment> fragmentProvider, Provider<CcpaViewModel.ViewModelFactory> factoryProvider) {
    return new MyAccountModule_ProvidesCcpaViewModelFactory(fragmentProvider, factoryProvider);
  }

  public static CcpaViewModel providesCcpaViewModel(Fragment fragment, CcpaViewModel.ViewModelFactory factory) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a caller never receives a null view model from here.
    return Preconditions.checkNotNullFromProvides(MyAccountModule.providesCcpaViewModel(fragment, factory));
  }
}
