/*
 * Dagger factory that builds a CategoryDetailsGateway from a deferred Single<NetworkManager>.
 * create wraps the given provider once. Each get call asks that provider for the Single and passes
 * it to newInstance, which constructs a new gateway, so this factory caches no instance.
 */
package com.privoza.delta.datamanager.gateway.detail;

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
public final class CategoryDetailsGateway_Factory implements Factory<CategoryDetailsGateway> {
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  public CategoryDetailsGateway_Factory(Provider<Single<NetworkManager>> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public CategoryDetailsGateway get() {
    // The provider is read on every call, so any scoping or reuse depends on the provider that was
    // passed in.
    return newInstance(networkManagerProvider.get());
  }

  public static CategoryDetailsGateway_Factory create(
      Provider<Single<NetworkManager>> networkManagerProvider) {
    return new CategoryDetailsGateway_Factory(networkManagerProvider);
  }

  public static CategoryDetailsGateway newInstance(Single<NetworkManager> networkManager) {
    return new CategoryDetailsGateway(networkManager);
  }
}
