/*
 * Supplies a SharedPreferences instance for the profile feature by passing the Application from
 * its provider to ProfileModule.provideProfileSharedPrefs. The qualifier metadata marks the
 * binding as @Named, so it is requested by that name and not by type alone. The Reusable scope
 * lets a wrapping component keep an instance, though get() here calls the module every time.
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

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("dagger.Reusable")
public final class ProfileModule_ProvideProfileSharedPrefsFactory implements Factory<SharedPreferences> {
  private final Provider<Application> contextProvider;

  public ProfileModule_ProvideProfileSharedPrefsFactory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideProfileSharedPrefs(contextProvider.get());
  }

  public static ProfileModule_ProvideProfileSharedPrefsFactory create(
      Provider<Application> contextProvider) {
    return new ProfileModule_ProvideProfileSharedPrefsFactory(contextProvider);
  }

  public static SharedPreferences provideProfileSharedPrefs(Application context) {
    return Preconditions.checkNotNullFromProvides(ProfileModule.provideProfileSharedPrefs(context));
  }
}
