/*
 * Supplies a MainViewModel by resolving the Fragment and passing it to
 * ListingsFeedModule.Companion.providesMainViewModel. The scope metadata is dagger.Reusable,
 * meaning an earlier instance may be handed out again, but this class itself keeps nothing between
 * get() calls.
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
public final class ListingsFeedModule_Companion_ProvidesMainViewModelFactory implements Factory<MainViewModel> {
  private final Provider<Fragment> fragmentProvider;

  public ListingsFeedModule_Companion_ProvidesMainViewModelFactory(
      Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public MainViewModel get() {
    // The fragment is looked up on every call, so the module method always receives the current
    // provider result.
    return providesMainViewModel(fragmentProvider.get());
  }

  public static ListingsFeedModule_Companion_ProvidesMainViewModelFactory create(
      Provider<Fragment> fragmentProvider) {
    return new ListingsFeedModule_Companion_ProvidesMainViewModelFactory(fragmentProvider);
  }

  public static MainViewModel providesMainViewModel(Fragment fragment) {
    // A null MainViewModel from the module causes NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ListingsFeedModule.Companion.providesMainViewModel(fragment));
  }
}
