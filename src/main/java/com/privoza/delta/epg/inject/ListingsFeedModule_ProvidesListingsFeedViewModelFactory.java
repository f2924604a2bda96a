/*
 * Produces a ListingsFeedViewModel by resolving the Fragment and the
 * EpgListingsFeedViewModel.ViewModelFactory from their providers and calling the static
 * ListingsFeedModule.providesListingsFeedViewModel, not the Companion variant. The binding is
 * unscoped, as the empty scope metadata records, so each injection requests it anew through get().
 */
package com.privoza.delta.epg.inject;

import androidx.fragment.app.Fragment;

import com.privoza.delta.epg.listingsfeed.EpgListingsFeedViewModel;
import com.privoza.delta.epg.listingsfeed.ListingsFeedViewModel;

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
public final class ListingsFeedModule_ProvidesListingsFeedViewModelFactory implements Factory<ListingsFeedViewModel> {
  private final Provider<Fragment> fragmentProvider;

  // Holds the EpgListingsFeedViewModel.ViewModelFactory provider; it is resolved after the
  // fragment on each get().
  private final Provider<EpgListingsFeedViewModel.ViewModelFactory> factoryProvider;

  public ListingsFeedModule_ProvidesListingsFeedViewModelFactory(
      Provider<Fragment> fragmentProvider,
      Provider<EpgListingsFeedViewModel.ViewModelFactory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ListingsFeedViewModel get() {
    // Both providers are resolved on every call, fragment first, so no stale fragment is reused
    // across calls.
    return providesListingsFeedViewModel(fragmentProvider.get(), factoryProvider.get());
  }

  public static ListingsFeedModule_ProvidesListingsFeedViewModelFactory create(
      Provider<Fragment> fragmentProvider,
      Provider<EpgListingsFeedViewModel.ViewModelFactory> factoryProvider) {
    return new ListingsFeedModule_ProvidesListingsFeedViewModelFactory(fragmentProvider, factoryProvider);
  }

  public static ListingsFeedViewModel providesListingsFeedViewModel(Fragment fragment,
      EpgListingsFeedViewModel.ViewModelFactory factory) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(ListingsFeedModule.providesListingsFeedViewModel(fragment, factory));
  }
}
