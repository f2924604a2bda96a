/*
 * Supplies Moshi by calling provideMoshi on the JsonParserModule instance stored at construction.
 */
package com.privoza.delta.common.inject;

import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class JsonParserModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final JsonParserModule module;

  public JsonParserModule_ProvideMoshiFactory(JsonParserModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    // Each call reaches the module again, because the Reusable scope recorded above is only
    // metadata in this class. A null result makes checkNotNullFromProvides throw.
    return provideMoshi(module);
  }

  public static JsonParserModule_ProvideMoshiFactory create(JsonParserModule module) {
    return new JsonParserModule_ProvideMoshiFactory(module);
  }

  public static Moshi provideMoshi(JsonParserModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMoshi());
  }
}
