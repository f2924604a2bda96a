/*
 * Supplies ViewModelFactory instances by passing the stored EditWatchListViewModel provider,
 * rather than a resolved view model, into each new ViewModelFactory.
 */
package com.privoza.delta.watchlist.edit.delegates;

import com.privoza.delta.watchlist.edit.EditWatchListViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  private final Provider<EditWatchListViewModel> factoryProvider;

  public ViewModelFactory_Factory(Provider<EditWatchListViewModel> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ViewModelFactory get() {
    return newInstance(factoryProvider);
  }

  public static ViewModelFactory_Factory create(
      Provider<EditWatchListViewModel> factoryProvider) {
    return new ViewModelFactory_Factory(factoryProvider);
  }

  // Static, so a caller holding a provider can build a ViewModelFactory without creating this
  // factory.
  public static ViewModelFactory newInstance(Provider<EditWatchListViewModel> factoryProvider) {
    return new ViewModelFactory(factoryProvider);
  }
}
