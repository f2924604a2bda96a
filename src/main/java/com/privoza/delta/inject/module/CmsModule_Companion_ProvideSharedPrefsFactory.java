/*
 * Provides SharedPreferences by passing the resolved Application to
 * CmsModule.Companion.provideSharedPrefs. get() resolves the application provider on each call and
 * returns the companion's result through the static provideSharedPrefs, which throws a
 * NullPointerException instead of returning null.
 */
package com.privoza.delta.inject.module;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CmsModule_Companion_ProvideSharedPrefsFactory implements Factory<SharedPreferences> {
  // The provider is queried only inside get(), so the Application does not have to exist when the
  // factory is built.
  private final Provider<Application> appProvider;

  public CmsModule_Companion_ProvideSharedPrefsFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPrefs(appProvider.get());
  }

  public static CmsModule_Companion_ProvideSharedPrefsFactory create(
      Provider<Application> appProvider) {
    return new CmsModule_Companion_ProvideSharedPrefsFactory(appProvider);
  }

  public static SharedPreferences provideSharedPrefs(Application app) {
    return Preconditions.checkNotNullFromProvides(CmsModule.Companion.provideSharedPrefs(app));
  }
}
