/*
 * Wraps CommonModule.Companion.provideExternalStringsPrefs so Dagger can build a SharedPreferences
 * from a Context taken from the stored provider. The scope metadata is empty, meaning no scope
 * annotation applies. Each get() therefore runs the module method again. A null return fails in
 * Preconditions with NullPointerException rather than being handed on.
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

@ScopeMetadata
@QualifierMetadata({
  "javax.inject.Named",
  "com.privoza.delta.inject.ApplicationContext"
})
@DaggerGenerated
public final class CommonModule_Companion_ProvideExternalStringsPrefsFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public CommonModule_Companion_ProvideExternalStringsPrefsFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is fetched only at this point, not when the factory is built.
    return provideExternalStringsPrefs(contextProvider.get());
  }

  public static CommonModule_Companion_ProvideExternalStringsPrefsFactory create(
      Provider<Context> contextProvider) {
    return new CommonModule_Companion_ProvideExternalStringsPrefsFactory(contextProvider);
  }

  public static SharedPreferences provideExternalStringsPrefs(Context context) {
    return Preconditions.checkNotNullFromProvides(CommonModule.Companion.provideExternalStringsPrefs(context));
  }
}
