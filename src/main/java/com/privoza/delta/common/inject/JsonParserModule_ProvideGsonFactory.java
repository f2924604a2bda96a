/*
 * Supplies Gson by calling provideGson on a JsonParserModule instance held by this factory, rather
 * than a static module method.
 */
package com.privoza.delta.common.inject;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class JsonParserModule_ProvideGsonFactory implements Factory<Gson> {
  /**
   * The module object is fixed at construction and shared by every get() call. A Gson is requested
   * from it each time, with no caching in this class.
   */
  private final JsonParserModule module;

  public JsonParserModule_ProvideGsonFactory(JsonParserModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static JsonParserModule_ProvideGsonFactory create(JsonParserModule module) {
    return new JsonParserModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(JsonParserModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
