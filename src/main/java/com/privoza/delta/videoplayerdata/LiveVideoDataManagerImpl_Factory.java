/*
 * Dagger factory for LiveVideoDataManagerImpl. It keeps a provider of the deferred network
 * manager, and on each get it pulls a value from that provider and constructs a new manager with
 * it. The static create and newInstance helpers let callers build the factory or the manager
 * directly from ready values.
 */
package com.privoza.delta.videoplayerdata;

import com.privoza.delta.network.NetworkManager;

import dagger.internal.Factory;

import io.reactivex.Single;

import javax.inject.Provider;

public final class LiveVideoDataManagerImpl_Factory implements Factory<LiveVideoDataManagerImpl> {
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  public LiveVideoDataManagerImpl_Factory(Provider<Single<NetworkManager>> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public LiveVideoDataManagerImpl get() {
    return newInstance(networkManagerProvider.get());
  }

  public static LiveVideoDataManagerImpl_Factory create(
      Provider<Single<NetworkManager>> networkManagerProvider) {
    return new LiveVideoDataManagerImpl_Factory(networkManagerProvider);
  }

  public static LiveVideoDataManagerImpl newInstance(Single<NetworkManager> networkManager) {
    return new LiveVideoDataManagerImpl(networkManager);
  }
}
