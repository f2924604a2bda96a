/*
 * Dagger factory supplying a HomeViewModel from MvpdLogoFragments.getFragmentViewModel for a
 * fragment and a HomeViewModel.Factory. get reads both providers on every call, fragment first,
 * and nothing is cached between calls.
 */
package app.fragments2;

import static dagger.internal.Preconditions.checkNotNull;

import androidx.fragment.app.Fragment;

import app.collection.HomeViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragmentLoaderProvider implements Factory<HomeViewModel> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<HomeViewModel.Factory> factoryProvider;

  public FragmentLoaderProvider(final Provider<Fragment> fragmentProvider,
      final Provider<HomeViewModel.Factory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  public static FragmentLoaderProvider create(final Provider<Fragment> fragmentProvider,
      final Provider<HomeViewModel.Factory> factoryProvider) {
    return new FragmentLoaderProvider(fragmentProvider, factoryProvider);
  }

  public static HomeViewModel provideLoader(Fragment fragment,
      HomeViewModel.Factory factory) {
    // checkNotNull throws when no view model comes back, so a null is never injected.
    return checkNotNull(MvpdLogoFragments.getFragmentViewModel(fragment, factory));
  }

  @Override
  public HomeViewModel get() {
    return provideLoader(fragmentProvider.get(), factoryProvider.get());
  }
}
