/*
 * Provides SharedPreferences built by the static CmsModule.provideSharedPrefs from the resolved
 * Application. get() pulls the Application from its provider on each call and passes it through
 * the static provideSharedPrefs, which throws a NullPointerException if the module returns null.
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
public final class CmsModule_ProvideSharedPrefsFactory implements Factory<SharedPreferences> {
  private final Provider<Application> appProvider;

  public CmsModule_ProvideSharedPrefsFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPrefs(appProvider.get());
  }

  public static CmsModule_ProvideSharedPrefsFactory create(Provider<Application> appProvider) {
    return new CmsModule_ProvideSharedPrefsFactory(appProvider);
  }

  // This static form takes an Application that is already resolved, so a caller that has one can
  // skip the provider.
  public static SharedPreferences provideSharedPrefs(Application app) {
    return Preconditions.checkNotNullFromProvides(CmsModule.provideSharedPrefs(app));
  }
}
