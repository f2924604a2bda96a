/*
 * Adapts NetworkModule.Companion.provideProfileManagerInstance to a Factory that returns a
 * ProfileManager directly rather than wrapped in a Single, using the Application from its
 * provider. It caches nothing itself, and the Reusable metadata leaves reuse to a wrapping
 * provider.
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
public final class NetworkModule_Companion_ProvideProfileManagerInstanceFactory implements Factory<ProfileManager> {
  private final Provider<Application> applicationProvider;

  public NetworkModule_Companion_ProvideProfileManagerInstanceFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ProfileManager get() {
    // Each call reaches the module method again, so without a wrapper every get() may yield a
    // different ProfileManager.
    return provideProfileManagerInstance(applicationProvider.get());
  }

  public static NetworkModule_Companion_ProvideProfileManagerInstanceFactory create(
      Provider<Application> applicationProvider) {
    return new NetworkModule_Companion_ProvideProfileManagerInstanceFactory(applicationProvider);
  }

  /**
   * A null from the module throws NullPointerException.
   */
  public static ProfileManager provideProfileManagerInstance(Application application) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideProfileManagerInstance(application));
  }
}
