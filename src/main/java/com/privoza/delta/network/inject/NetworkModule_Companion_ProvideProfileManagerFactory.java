/*
 * Adapts NetworkModule.Companion.provideProfileManager to a Factory that returns a Single of
 * ProfileManager, built from the Application its provider supplies. The Reusable scope metadata
 * marks the result as cacheable, but this class stores only the provider.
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
public final class NetworkModule_Companion_ProvideProfileManagerFactory implements Factory<Single<ProfileManager>> {
  private final Provider<Application> applicationProvider;

  public NetworkModule_Companion_ProvideProfileManagerFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Single<ProfileManager> get() {
    // Fetches the Application lazily on each get(), so a failing provider shows up here rather
    // than in create().
    return provideProfileManager(applicationProvider.get());
  }

  public static NetworkModule_Companion_ProvideProfileManagerFactory create(
      Provider<Application> applicationProvider) {
    return new NetworkModule_Companion_ProvideProfileManagerFactory(applicationProvider);
  }

  /**
   * Rejects a null Single from the module with NullPointerException.
   */
  public static Single<ProfileManager> provideProfileManager(Application application) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideProfileManager(application));
  }
}
