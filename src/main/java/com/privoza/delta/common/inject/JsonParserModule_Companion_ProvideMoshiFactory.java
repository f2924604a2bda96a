/*
 * Supplies Moshi from JsonParserModule.Companion as a Dagger Factory. Each get call invokes the
 * provider again, and a null result throws a NullPointerException. create hands out one shared,
 * lazily built instance.
 */
package com.privoza.delta.common.inject;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JsonParserModule_Companion_ProvideMoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return provideMoshi();
  }

  public static JsonParserModule_Companion_ProvideMoshiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Moshi provideMoshi() {
    return Preconditions.checkNotNull(JsonParserModule.Companion.provideMoshi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final JsonParserModule_Companion_ProvideMoshiFactory INSTANCE = new JsonParserModule_Companion_ProvideMoshiFactory();
  }
}
