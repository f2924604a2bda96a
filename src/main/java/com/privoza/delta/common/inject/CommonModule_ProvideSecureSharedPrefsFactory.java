/*
 * Supplies the SharedPreferences qualified as SecureSharedPrefs, built by
 * CommonModule.provideSecureSharedPrefs from the ApplicationContext-qualified Context. Only the
 * qualifier sets this binding apart from the other SharedPreferences bindings.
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

/**
 * With no scope recorded, the module method runs for every request unless the component wraps it.
 */
@ScopeMetadata
@QualifierMetadata({
    "com.privoza.delta.common.inject.SecureSharedPrefs",
    "com.privoza.delta.inject.ApplicationContext"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideSecureSharedPrefsFactory implements Factory<SharedPreferences> {
  // Must resolve the ApplicationContext Context, as the second qualifier entry records.
  private final Provider<Context> contextProvider;

  public CommonModule_ProvideSecureSharedPrefsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSecureSharedPrefs(contextProvider.get());
  }

  public static CommonModule_ProvideSecureSharedPrefsFactory create(
      Provider<Context> contextProvider) {
    return new CommonModule_ProvideSecureSharedPrefsFactory(contextProvider);
  }

  public static SharedPreferences provideSecureSharedPrefs(Context context) {
    // A null result becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CommonModule.provideSecureSharedPrefs(context));
  }
}
