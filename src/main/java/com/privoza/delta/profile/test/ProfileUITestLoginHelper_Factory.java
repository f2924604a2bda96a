/*
 * Builds ProfileUITestLoginHelper objects from a SharedPreferences provider and a
 * ProfileAccountInteractor provider. Unlike the Lazy-based policy factories, get() calls both
 * providers immediately, so the preferences and the interactor are resolved the moment the helper
 * is made.
 */
package com.privoza.delta.profile.test;

import android.content.SharedPreferences;

import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * get() does no caching of its own, so each call yields a new helper. Any single-instance behavior
 * for ApplicationScope has to come from wrapping that happens outside this class.
 */
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ProfileUITestLoginHelper_Factory implements Factory<ProfileUITestLoginHelper> {
  private final Provider<SharedPreferences> sharedPrefsProvider;

  private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;

  public ProfileUITestLoginHelper_Factory(Provider<SharedPreferences> sharedPrefsProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.profileAccountInteractorProvider = profileAccountInteractorProvider;
  }

  @Override
  public ProfileUITestLoginHelper get() {
    return newInstance(sharedPrefsProvider.get(), profileAccountInteractorProvider.get());
  }

  public static ProfileUITestLoginHelper_Factory create(
      Provider<SharedPreferences> sharedPrefsProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider) {
    return new ProfileUITestLoginHelper_Factory(sharedPrefsProvider, profileAccountInteractorProvider);
  }

  public static ProfileUITestLoginHelper newInstance(SharedPreferences sharedPrefs,
      ProfileAccountInteractor profileAccountInteractor) {
    return new ProfileUITestLoginHelper(sharedPrefs, profileAccountInteractor);
  }
}
