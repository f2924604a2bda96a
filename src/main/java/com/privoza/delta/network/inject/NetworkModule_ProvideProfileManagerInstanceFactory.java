/*
 * Turns NetworkModule.provideProfileManagerInstance into a Factory that returns a plain
 * ProfileManager from an Application provider. DaggerNetworkComponentImpl keeps its own
 * SingleCheck cache for it, apart from the one for the Single-returning profile binding.
 */
package com.privoza.delta.network.inject;

import android.app.Application;

import com.privoza.delta.network.ProfileManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("dagger.Reusable")
public final class NetworkModule_ProvideProfileManagerInstanceFactory implements Factory<ProfileManager> {
  private final Provider<Application> applicationProvider;

  public NetworkModule_ProvideProfileManagerInstanceFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ProfileManager get() {
    // Resolves the Application on each call; only the wrapping SingleCheck prevents repeated
    // module calls.
    return provideProfileManagerInstance(applicationProvider.get());
  }

  public static NetworkModule_ProvideProfileManagerInstanceFactory create(
      Provider<Application> applicationProvider) {
    return new NetworkModule_ProvideProfileManagerInstanceFactory(applicationProvider);
  }

  public static ProfileManager provideProfileManagerInstance(Application application) {
    // Rejects a null ProfileManager with NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideProfileManagerInstance(application));
  }
}
