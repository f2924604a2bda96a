/*
 * Produces a ListingsFeedViewModel from the current Fragment and an
 * EpgListingsFeedViewModel.ViewModelFactory, both taken from providers and handed to
 * ListingsFeedModule.Companion.providesListingsFeedViewModel. The empty scope metadata marks the
 * binding as unscoped, so every injection point triggers a fresh get() and a fresh call into the
 * module. Whether that call returns a new view model or an existing one is decided by the module
 * method.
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
public final class ListingsFeedModule_Companion_ProvidesListingsFeedViewModelFactory implements Factory<ListingsFeedViewModel> {
  private final Provider<Fragment> fragmentProvider;

  // Holds the EpgListingsFeedViewModel.ViewModelFactory provider; it is resolved on each get(),
  // after the fragment.
  private final Provider<EpgListingsFeedViewModel.ViewModelFactory> factoryProvider;

  public ListingsFeedModule_Companion_ProvidesListingsFeedViewModelFactory(
      Provider<Fragment> fragmentProvider,
      Provider<EpgListingsFeedViewModel.ViewModelFactory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ListingsFeedViewModel get() {
    // The fragment is resolved before the view-model factory, following parameter order.
    return providesListingsFeedViewModel(fragmentProvider.get(), factoryProvider.get());
  }

  public static ListingsFeedModule_Companion_ProvidesListingsFeedViewModelFactory create(
      Provider<Fragment> fragmentProvider,
      Provider<EpgListingsFeedViewModel.ViewModelFactory> factoryProvider) {
    return new ListingsFeedModule_Companion_ProvidesListingsFeedViewModelFactory(fragmentProvider, factoryProvider);
  }

  public static ListingsFeedViewModel providesListingsFeedViewModel(Fragment fragment,
      EpgListingsFeedViewModel.ViewModelFactory factory) {
    // A null view model from the module triggers NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(ListingsFeedModule.Companion.providesListingsFeedViewModel(fragment, factory));
  }
}
