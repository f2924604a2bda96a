/*
 * Supplies DefaultFavoritesRepository objects from two Providers, one for a Single of the network
 * manager and one for SharedPreferences. get() resolves both and passes them to newInstance, which
 * runs the repository constructor.
 */
package com.privoza.delta.onboarding.redesign.favorites;

import android.content.SharedPreferences;

import com.privoza.delta.network.NetworkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DefaultFavoritesRepository_Factory implements Factory<DefaultFavoritesRepository> {
  // This holds a provider of a Single, so the repository receives the deferred Single itself. No
  // subscription happens in this factory.
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DefaultFavoritesRepository_Factory(Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public DefaultFavoritesRepository get() {
    // The network provider is queried before the preferences provider, and each call returns a
    // newly constructed repository.
    return newInstance(networkManagerProvider.get(), sharedPreferencesProvider.get());
  }

  public static DefaultFavoritesRepository_Factory create(
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DefaultFavoritesRepository_Factory(networkManagerProvider, sharedPreferencesProvider);
  }

  public static DefaultFavoritesRepository newInstance(Single<NetworkManager> networkManager,
      SharedPreferences sharedPreferences) {
    // The network value comes first and the preferences second, matching the constructor as it is
    // called here.
    return new DefaultFavoritesRepository(networkManager, sharedPreferences);
  }
}
