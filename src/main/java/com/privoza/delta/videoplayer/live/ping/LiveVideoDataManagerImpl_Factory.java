/*
 * Constructs LiveVideoDataManagerImpl for Dagger by passing the Single<NetworkManager> from its
 * provider into the constructor. get() resolves the provider and calls newInstance.
 */
package com.privoza.delta.videoplayer.live.ping;

import com.privoza.delta.network.NetworkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

/**
 * The application scope is recorded only as metadata. This class does not apply it, so each get()
 * builds a new manager unless the factory is wrapped.
 */
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class LiveVideoDataManagerImpl_Factory implements Factory<LiveVideoDataManagerImpl> {
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  public LiveVideoDataManagerImpl_Factory(
      Provider<Single<NetworkManager>> networkManagerProvider) {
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

  /**
   * A plain constructor call, usable without providers when the Single is already at hand.
   */
  public static LiveVideoDataManagerImpl newInstance(Single<NetworkManager> networkManager) {
    return new LiveVideoDataManagerImpl(networkManager);
  }
}
