/*
 * Builds the SharedPreferences returned by CommonModule.Companion.provideSharedPrefs from an
 * Application taken from the stored provider. No instance is cached in this class, even though the
 * scope metadata is Reusable, so each get() repeats the module call. A null return fails fast with
 * NullPointerException.
 */
package com.privoza.delta.common.inject;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class CommonModule_Companion_ProvideSharedPrefsFactory implements Factory<SharedPreferences> {
  private final Provider<Application> appProvider;

  public CommonModule_Companion_ProvideSharedPrefsFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPrefs(appProvider.get());
  }

  public static CommonModule_Companion_ProvideSharedPrefsFactory create(
      Provider<Application> appProvider) {
    return new CommonModule_Companion_ProvideSharedPrefsFactory(appProvider);
  }

  /**
   * Can be called directly with an Application, skipping the provider.
   */
  public static SharedPreferences provideSharedPrefs(Application app) {
    return Preconditions.checkNotNullFromProvides(CommonModule.Companion.provideSharedPrefs(app));
  }
}
