/*
 * Supplies KeyRing objects built from the Application and a BuildConfigProvider, both taken from
 * their providers on each get(). The application scope metadata marks KeyRing as one per
 * application, but nothing in this class caches it, so any reuse depends on whatever holds the
 * factory.
 */
package com.privoza.delta.common;

import android.app.Application;

import com.privoza.delta.build.BuildConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class KeyRing_Factory implements Factory<KeyRing> {
  private final Provider<Application> applicationProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  public KeyRing_Factory(Provider<Application> applicationProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    this.applicationProvider = applicationProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public KeyRing get() {
    // Dependencies are read in constructor order, application first, which is the same order that
    // newInstance expects.
    return newInstance(applicationProvider.get(), buildConfigProvider.get());
  }

  public static KeyRing_Factory create(Provider<Application> applicationProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new KeyRing_Factory(applicationProvider, buildConfigProvider);
  }

  public static KeyRing newInstance(Application application,
      BuildConfigProvider buildConfigProvider) {
    return new KeyRing(application, buildConfigProvider);
  }
}
