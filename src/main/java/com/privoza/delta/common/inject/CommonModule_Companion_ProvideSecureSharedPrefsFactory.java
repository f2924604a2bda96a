/*
 * Yields a SharedPreferences from CommonModule.Companion.provideSecureSharedPrefs, given a Context
 * from the stored provider. Its scope metadata is empty, so the binding is unscoped and every
 * get() calls the module method again. Preconditions throws NullPointerException if that method
 * returns null, so injected values are never null.
 */
package com.privoza.delta.common.inject;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata({
  "com.privoza.delta.common.inject.SecureSharedPrefs",
  "com.privoza.delta.inject.ApplicationContext"
})
@ScopeMetadata
@DaggerGenerated
public final class CommonModule_Companion_ProvideSecureSharedPrefsFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public CommonModule_Companion_ProvideSecureSharedPrefsFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context provider is consulted only when an instance is requested.
    return provideSecureSharedPrefs(contextProvider.get());
  }

  public static CommonModule_Companion_ProvideSecureSharedPrefsFactory create(
      Provider<Context> contextProvider) {
    return new CommonModule_Companion_ProvideSecureSharedPrefsFactory(contextProvider);
  }

  public static SharedPreferences provideSecureSharedPrefs(Context context) {
    return Preconditions.checkNotNullFromProvides(CommonModule.Companion.provideSecureSharedPrefs(context));
  }
}
