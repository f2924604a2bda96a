/*
 * Dagger factory that builds a FirstEpisodeOfSeriesLoader from a provided Single of
 * NetworkManager; each get call reads the provider and constructs a new loader.
 */
package com.privoza.delta.watch.ui.app.loading.loaders;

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
public final class FirstEpisodeOfSeriesLoader_Factory implements Factory<FirstEpisodeOfSeriesLoader> {
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  public FirstEpisodeOfSeriesLoader_Factory(
      Provider<Single<NetworkManager>> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public FirstEpisodeOfSeriesLoader get() {
    // The factory passes the Single itself along and does not subscribe to it.
    return newInstance(networkManagerProvider.get());
  }

  public static FirstEpisodeOfSeriesLoader_Factory create(
      Provider<Single<NetworkManager>> networkManagerProvider) {
    return new FirstEpisodeOfSeriesLoader_Factory(networkManagerProvider);
  }

  /**
   * Builds the loader directly from a value without going through a Provider; get delegates here.
   */
  public static FirstEpisodeOfSeriesLoader newInstance(
      Single<NetworkManager> networkManager) {
    return new FirstEpisodeOfSeriesLoader(networkManager);
  }
}
