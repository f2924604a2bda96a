/*
 * Wraps EditWatchListModule.provideEditFavoritesViewModel as a Dagger Factory. get() reads a
 * fragment and a ViewModelProvider.Factory from its providers and forwards both to the static
 * method, which rejects a null module result with a NullPointerException. The edit-watch-list
 * component calls the static method directly and bypasses the provider fields.
 */
package com.privoza.delta.watchlist.edit.dagger;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.privoza.delta.favorites.edit.EditFavoritesViewModel;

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
public final class EditWatchListModule_ProvideEditFavoritesViewModelFactory implements Factory<EditFavoritesViewModel> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public EditWatchListModule_ProvideEditFavoritesViewModelFactory(
      Provider<Fragment> fragmentProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public EditFavoritesViewModel get() {
    // Each get() resolves both providers anew; no view model is held here.
    return provideEditFavoritesViewModel(fragmentProvider.get(), factoryProvider.get());
  }

  public static EditWatchListModule_ProvideEditFavoritesViewModelFactory create(
      Provider<Fragment> fragmentProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    return new EditWatchListModule_ProvideEditFavoritesViewModelFactory(fragmentProvider, factoryProvider);
  }

  // Differs from the Companion variant only in calling the module's static method instead of its
  // companion object.
  public static EditFavoritesViewModel provideEditFavoritesViewModel(Fragment fragment,
      ViewModelProvider.Factory factory) {
    return Preconditions.checkNotNullFromProvides(EditWatchListModule.provideEditFavoritesViewModel(fragment, factory));
  }
}
