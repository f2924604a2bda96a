/*
 * Supplies a MainViewModel by passing the provided Fragment to the static
 * ListingsFeedModule.providesMainViewModel. The dagger.Reusable scope in the metadata allows an
 * earlier instance to be handed out again, but that reuse happens outside this class, which stores
 * nothing.
 */
package com.privoza.delta.epg.inject;

import androidx.fragment.app.Fragment;

import com.privoza.delta.main.MainViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ListingsFeedModule_ProvidesMainViewModelFactory implements Factory<MainViewModel> {
  private final Provider<Fragment> fragmentProvider;

  public ListingsFeedModule_ProvidesMainViewModelFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public MainViewModel get() {
    // The fragment is resolved anew each time get() runs.
    return providesMainViewModel(fragmentProvider.get());
  }

  public static ListingsFeedModule_ProvidesMainViewModelFactory create(
      Provider<Fragment> fragmentProvider) {
    return new ListingsFeedModule_ProvidesMainViewModelFactory(fragmentProvider);
  }

  public static MainViewModel providesMainViewModel(Fragment fragment) {
    // A null result from the module method is turned into NullPointerException before it can be
    // injected.
    return Preconditions.checkNotNullFromProvides(ListingsFeedModule.providesMainViewModel(fragment));
  }
}
