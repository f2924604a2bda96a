/*
 * Dagger factory that builds a GraphRequestClient. get() asks the provider for a parser on every
 * call and returns a new client each time, and newInstance lets callers build one directly from a
 * parser.
 */
package com.privoza.delta.authentication.facebook.graphapi;

import com.privoza.delta.common.JsonParser;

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
public final class GraphRequestClient_Factory implements Factory<GraphRequestClient> {
  private final Provider<JsonParser> parserProvider;

  public GraphRequestClient_Factory(Provider<JsonParser> parserProvider) {
    this.parserProvider = parserProvider;
  }

  @Override
  public GraphRequestClient get() {
    return newInstance(parserProvider.get());
  }

  public static GraphRequestClient_Factory create(Provider<JsonParser> parserProvider) {
    return new GraphRequestClient_Factory(parserProvider);
  }

  public static GraphRequestClient newInstance(JsonParser parser) {
    return new GraphRequestClient(parser);
  }
}
