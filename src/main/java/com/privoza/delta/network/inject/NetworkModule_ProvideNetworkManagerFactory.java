/*
 * Turns NetworkModule.provideNetworkManager into a Factory over an Application provider.
 * DaggerNetworkComponentImpl wraps it in SingleCheck, matching the Reusable metadata, so the
 * module normally runs once per component. get() resolves the Application first and then delegates
 * to the static method.
 */
package com.privoza.delta.network.inject;

import android.app.Application;

import com.privoza.delta.network.NetworkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("dagger.Reusable")
public final class NetworkModule_ProvideNetworkManagerFactory implements Factory<Single<NetworkManager>> {
  private final Provider<Application> applicationProvider;

  public NetworkModule_ProvideNetworkManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Single<NetworkManager> get() {
    // No caching here: every call fetches the Application and invokes the module again.
    return provideNetworkManager(applicationProvider.get());
  }

  public static NetworkModule_ProvideNetworkManagerFactory create(
      Provider<Application> applicationProvider) {
    return new NetworkModule_ProvideNetworkManagerFactory(applicationProvider);
  }

  public static Single<NetworkManager> provideNetworkManager(Application application) {
    // A null Single from the module becomes NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideNetworkManager(application));
  }
}
