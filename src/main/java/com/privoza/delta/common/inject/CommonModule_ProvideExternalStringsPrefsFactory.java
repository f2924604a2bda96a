/*
 * Supplies a SharedPreferences bound with a javax.inject.Named qualifier, built from the Context
 * qualified as ApplicationContext. get() resolves that context and forwards it to
 * CommonModule.provideExternalStringsPrefs.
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
 * No scope is recorded here, so unless the component adds caching, each request runs the module
 * method again.
 */
@ScopeMetadata
@QualifierMetadata({
    "javax.inject.Named",
    "com.privoza.delta.inject.ApplicationContext"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideExternalStringsPrefsFactory implements Factory<SharedPreferences> {
  // Must be the ApplicationContext-qualified Context, as the qualifier metadata records.
  private final Provider<Context> contextProvider;

  public CommonModule_ProvideExternalStringsPrefsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideExternalStringsPrefs(contextProvider.get());
  }

  public static CommonModule_ProvideExternalStringsPrefsFactory create(
      Provider<Context> contextProvider) {
    return new CommonModule_ProvideExternalStringsPrefsFactory(contextProvider);
  }

  public static SharedPreferences provideExternalStringsPrefs(Context context) {
    // A null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CommonModule.provideExternalStringsPrefs(context));
  }
}
