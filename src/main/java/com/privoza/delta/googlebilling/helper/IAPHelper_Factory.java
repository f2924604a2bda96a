/*
 * Creates a new IAPHelper on every get(), passing it a JsonParser freshly taken from the stored
 * provider. newInstance does the construction alone, so callers with a parser in hand can skip the
 * provider.
 */
package com.privoza.delta.googlebilling.helper;

import com.privoza.delta.common.JsonParser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IAPHelper_Factory implements Factory<IAPHelper> {
  private final Provider<JsonParser> jsonParserProvider;

  public IAPHelper_Factory(Provider<JsonParser> jsonParserProvider) {
    this.jsonParserProvider = jsonParserProvider;
  }

  @Override
  public IAPHelper get() {
    // No caching: two get() calls return two different IAPHelper objects.
    return newInstance(jsonParserProvider.get());
  }

  public static IAPHelper_Factory create(Provider<JsonParser> jsonParserProvider) {
    return new IAPHelper_Factory(jsonParserProvider);
  }

  public static IAPHelper newInstance(JsonParser jsonParser) {
    return new IAPHelper(jsonParser);
  }
}
