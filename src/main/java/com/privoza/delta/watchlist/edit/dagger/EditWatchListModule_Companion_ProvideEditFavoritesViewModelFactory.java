/*
 * Exposes the companion-object provider for EditFavoritesViewModel as a Dagger Factory. get()
 * pulls a fragment and a ViewModelProvider.Factory from its two providers and passes them to the
 * static provideEditFavoritesViewModel. That method calls EditWatchListModule.Companion and
 * rejects a null result with a NullPointerException.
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
public final class EditWatchListModule_Companion_ProvideEditFavoritesViewModelFactory implements Factory<EditFavoritesViewModel> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public EditWatchListModule_Companion_ProvideEditFavoritesViewModelFactory(
      Provider<Fragment> fragmentProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public EditFavoritesViewModel get() {
    // Nothing is cached, so each get() asks both providers again and calls the module anew.
    return provideEditFavoritesViewModel(fragmentProvider.get(), factoryProvider.get());
  }

  public static EditWatchListModule_Companion_ProvideEditFavoritesViewModelFactory create(
      Provider<Fragment> fragmentProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    return new EditWatchListModule_Companion_ProvideEditFavoritesViewModelFactory(fragmentProvider, factoryProvider);
  }

  // Can be called without a factory instance when the fragment and factory are already at hand.
  public static EditFavoritesViewModel provideEditFavoritesViewModel(Fragment fragment,
      ViewModelProvider.Factory factory) {
    return Preconditions.checkNotNullFromProvides(EditWatchListModule.Companion.provideEditFavoritesViewModel(fragment, factory));
  }
}
