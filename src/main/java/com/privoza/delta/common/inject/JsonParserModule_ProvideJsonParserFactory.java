/*
 * Produces the JsonParser by passing a CompositeParser, fetched from a Provider at each get()
 * call, to provideJsonParser on the JsonParserModule instance stored at construction.
 */
package com.privoza.delta.common.inject;

import com.privoza.delta.common.CompositeParser;
import com.privoza.delta.common.JsonParser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class JsonParserModule_ProvideJsonParserFactory implements Factory<JsonParser> {
  private final JsonParserModule module;

  private final Provider<CompositeParser> parserProvider;

  public JsonParserModule_ProvideJsonParserFactory(JsonParserModule module,
      Provider<CompositeParser> parserProvider) {
    this.module = module;
    this.parserProvider = parserProvider;
  }

  @Override
  public JsonParser get() {
    // No scope is recorded, so each get() returns whatever the module builds from a freshly
    // obtained CompositeParser.
    return provideJsonParser(module, parserProvider.get());
  }

  public static JsonParserModule_ProvideJsonParserFactory create(JsonParserModule module,
      Provider<CompositeParser> parserProvider) {
    return new JsonParserModule_ProvideJsonParserFactory(module, parserProvider);
  }

  /**
   * A null JsonParser from the module is turned into a NullPointerException by
   * checkNotNullFromProvides.
   */
  public static JsonParser provideJsonParser(JsonParserModule instance, CompositeParser parser) {
    return Preconditions.checkNotNullFromProvides(instance.provideJsonParser(parser));
  }
}
