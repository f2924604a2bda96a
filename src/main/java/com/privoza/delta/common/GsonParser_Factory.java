/*
 * Supplies GsonParser instances by taking a Gson from its provider on each get() and passing it to
 * the GsonParser constructor. newInstance builds one from a Gson the caller already has, without
 * any provider.
 */
package com.privoza.delta.common;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GsonParser_Factory implements Factory<GsonParser> {
  private final Provider<Gson> gsonProvider;

  public GsonParser_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonParser get() {
    return newInstance(gsonProvider.get());
  }

  public static GsonParser_Factory create(Provider<Gson> gsonProvider) {
    return new GsonParser_Factory(gsonProvider);
  }

  public static GsonParser newInstance(Gson gson) {
    return new GsonParser(gson);
  }
}
