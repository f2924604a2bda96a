/*
 * Dagger factory that makes a DcgConfigPersistence from a Context and a JsonParser. get resolves
 * the context provider before the parser and builds a new object on every call, while newInstance
 * is the direct constructor path for callers holding plain values. The empty scope metadata
 * records that no scope applies, and the factory caches nothing.
 */
package com.privoza.delta.configuration.repository;

import android.content.Context;

import com.privoza.delta.common.JsonParser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.inject.ApplicationContext")
@DaggerGenerated
public final class DcgConfigPersistence_Factory implements Factory<DcgConfigPersistence> {
  private final Provider<Context> contextProvider;

  private final Provider<JsonParser> parserProvider;

  public DcgConfigPersistence_Factory(Provider<Context> contextProvider,
      Provider<JsonParser> parserProvider) {
    this.contextProvider = contextProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public DcgConfigPersistence get() {
    return newInstance(contextProvider.get(), parserProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get runs.
   */
  public static DcgConfigPersistence_Factory create(Provider<Context> contextProvider,
      Provider<JsonParser> parserProvider) {
    return new DcgConfigPersistence_Factory(contextProvider, parserProvider);
  }

  public static DcgConfigPersistence newInstance(Context context, JsonParser parser) {
    return new DcgConfigPersistence(context, parser);
  }
}
