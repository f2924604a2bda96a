/*
 * Turns NetworkModule.provideProfileManager into a Factory of a Single of ProfileManager over an
 * Application provider. DaggerNetworkComponentImpl caches its result with SingleCheck, so the
 * module may still run more than once under concurrent first calls.
 */
package com.privoza.delta.network.inject;

import android.app.Application;

import com.privoza.delta.network.ProfileManager;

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
public final class NetworkModule_ProvideProfileManagerFactory implements Factory<Single<ProfileManager>> {
  private final Provider<Application> applicationProvider;

  public NetworkModule_ProvideProfileManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Single<ProfileManager> get() {
    // Delegates to the static method, so the null check lives in one place.
    return provideProfileManager(applicationProvider.get());
  }

  public static NetworkModule_ProvideProfileManagerFactory create(
      Provider<Application> applicationProvider) {
    return new NetworkModule_ProvideProfileManagerFactory(applicationProvider);
  }

  public static Single<ProfileManager> provideProfileManager(Application application) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideProfileManager(application));
  }
}
