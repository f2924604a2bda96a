/*
 * Dagger field injector for LocationCheckFragment. injectMembers reads the NetworkManager Single
 * from its provider and assigns it to the fragment's package-visible networkManager field. That
 * field is later subscribed to in onActivityCreated.
 */
package com.privoza.delta.livetvscreen;

import com.privoza.delta.network.NetworkManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.reactivex.Single;

import javax.inject.Provider;

public final class LocationCheckFragment_MembersInjector implements MembersInjector<LocationCheckFragment> {
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  public LocationCheckFragment_MembersInjector(
      Provider<Single<NetworkManager>> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  public static MembersInjector<LocationCheckFragment> create(
      Provider<Single<NetworkManager>> networkManagerProvider) {
    return new LocationCheckFragment_MembersInjector(networkManagerProvider);
  }

  @Override
  public void injectMembers(LocationCheckFragment instance) {
    // The provider is read on each injection, so every fragment receives whatever Single the
    // provider returns at that point.
    injectNetworkManager(instance, networkManagerProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.livetvscreen.LocationCheckFragment.networkManager")
  public static void injectNetworkManager(LocationCheckFragment instance,
      Single<NetworkManager> networkManager) {
    // Writes the field directly, which works only because networkManager is package-private and
    // this class is in the same package.
    instance.networkManager = networkManager;
  }
}
