/*
 * Supplies the unqualified SharedPreferences binding from the Application. This is the binding the
 * KeyValueCache factory consumes, since that factory's dependency carries no qualifier.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideSharedPrefsFactory implements Factory<SharedPreferences> {
  // The Application is fetched through this provider on each get() and is never stored in the
  // factory.
  private final Provider<Application> appProvider;

  public CommonModule_ProvideSharedPrefsFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPrefs(appProvider.get());
  }

  public static CommonModule_ProvideSharedPrefsFactory create(
      Provider<Application> appProvider) {
    return new CommonModule_ProvideSharedPrefsFactory(appProvider);
  }

  public static SharedPreferences provideSharedPrefs(Application app) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException rather
    // than an injected null.
    return Preconditions.checkNotNullFromProvides(CommonModule.provideSharedPrefs(app));
  }
}
