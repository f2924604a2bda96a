/*
 * Supplies StringProviderImpl objects from a Context, a SharedPreferences and a Resources, each
 * fetched from its provider on every get(). The qualifier metadata lists ApplicationContext and
 * Named, so some of these dependencies are qualified bindings. The providers passed in must
 * therefore be those qualified bindings, not just any Context or SharedPreferences.
 */
package com.privoza.delta.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata({
    "com.privoza.delta.inject.ApplicationContext",
    "javax.inject.Named"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StringProviderImpl_Factory implements Factory<StringProviderImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Resources> resourcesProvider;

  public StringProviderImpl_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Resources> resourcesProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public StringProviderImpl get() {
    // No scope is declared, so each call builds a separate StringProviderImpl, though the three
    // dependencies may be shared objects depending on how they are bound.
    return newInstance(contextProvider.get(), sharedPreferencesProvider.get(), resourcesProvider.get());
  }

  public static StringProviderImpl_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Resources> resourcesProvider) {
    return new StringProviderImpl_Factory(contextProvider, sharedPreferencesProvider, resourcesProvider);
  }

  public static StringProviderImpl newInstance(Context context,
      SharedPreferences sharedPreferences, Resources resources) {
    return new StringProviderImpl(context, sharedPreferences, resources);
  }
}
