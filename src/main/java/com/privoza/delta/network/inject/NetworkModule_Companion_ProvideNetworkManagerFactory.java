/*
 * Adapts NetworkModule.Companion.provideNetworkManager to a Factory: get() pulls an Application
 * from the stored provider and hands it to the static method. Nothing is cached here, and the
 * Reusable metadata leaves caching to whatever provider wraps the factory.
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
public final class NetworkModule_Companion_ProvideNetworkManagerFactory implements Factory<Single<NetworkManager>> {
  private final Provider<Application> applicationProvider;

  public NetworkModule_Companion_ProvideNetworkManagerFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Single<NetworkManager> get() {
    // Asks the Application provider and the module again on every call.
    return provideNetworkManager(applicationProvider.get());
  }

  public static NetworkModule_Companion_ProvideNetworkManagerFactory create(
      Provider<Application> applicationProvider) {
    return new NetworkModule_Companion_ProvideNetworkManagerFactory(applicationProvider);
  }

  /**
   * Static, so a caller already holding an Application can skip the provider; a null from the
   * module becomes NullPointerException.
   */
  public static Single<NetworkManager> provideNetworkManager(Application application) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideNetworkManager(application));
  }
}
