/*
 * Supplies SharedPreferences for the profile, built by ProfileModule.Companion from the
 * Application. get() resolves the Application from its provider and calls the static
 * provideProfileSharedPrefs, which rejects a null result.
 */
package com.privoza.delta.profile.inject;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope annotation records dagger.Reusable, and the qualifier annotation records a Named
 * qualifier. This class itself creates on every get() call.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ProfileModule_Companion_ProvideProfileSharedPrefsFactory implements Factory<SharedPreferences> {
  private final Provider<Application> contextProvider;

  public ProfileModule_Companion_ProvideProfileSharedPrefsFactory(
      Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Application is fetched anew on each call.
    return provideProfileSharedPrefs(contextProvider.get());
  }

  public static ProfileModule_Companion_ProvideProfileSharedPrefsFactory create(
      Provider<Application> contextProvider) {
    return new ProfileModule_Companion_ProvideProfileSharedPrefsFactory(contextProvider);
  }

  public static SharedPreferences provideProfileSharedPrefs(Application context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(ProfileModule.Companion.provideProfileSharedPrefs(context));
  }
}
