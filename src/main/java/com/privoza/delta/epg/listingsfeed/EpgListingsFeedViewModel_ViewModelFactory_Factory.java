/*
 * Builds EpgListingsFeedViewModel.ViewModelFactory objects for Dagger. Each one receives the
 * provider of EpgListingsFeedViewModel itself rather than a built view model, so the
 * ViewModelFactory creates view models only when it asks that provider.
 */
package com.privoza.delta.epg.listingsfeed;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Marks the binding as belonging to FragmentScope; this class keeps no cache itself.
 */
@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class EpgListingsFeedViewModel_ViewModelFactory_Factory implements Factory<EpgListingsFeedViewModel.ViewModelFactory> {
  private final Provider<EpgListingsFeedViewModel> factoryProvider;

  public EpgListingsFeedViewModel_ViewModelFactory_Factory(
      Provider<EpgListingsFeedViewModel> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public EpgListingsFeedViewModel.ViewModelFactory get() {
    // No provider is called here; each call wraps the same provider in a new ViewModelFactory.
    return newInstance(factoryProvider);
  }

  public static EpgListingsFeedViewModel_ViewModelFactory_Factory create(
      Provider<EpgListingsFeedViewModel> factoryProvider) {
    return new EpgListingsFeedViewModel_ViewModelFactory_Factory(factoryProvider);
  }

  public static EpgListingsFeedViewModel.ViewModelFactory newInstance(
      Provider<EpgListingsFeedViewModel> factoryProvider) {
    return new EpgListingsFeedViewModel.ViewModelFactory(factoryProvider);
  }
}
