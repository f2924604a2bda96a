/*
 * Provides an EventMappingParser: get() obtains an EventMappingParserImpl.Factory from the held
 * Provider and passes it to the static AnalyticsMappingModule.provideAdobeEventsMappingParser,
 * with a null check on the result.
 */
package com.valroto.analytics.mapping.di;

import com.valroto.analytics.mapping.parser.EventMappingParser;
import com.valroto.analytics.mapping.parser.impl.EventMappingParserImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsMappingModule_ProvideAdobeEventsMappingParserFactory implements Factory {
  /**
   * This is queried on each get(), and nothing produced is cached in this class.
   */
  private final Provider factoryProvider;

  public AnalyticsMappingModule_ProvideAdobeEventsMappingParserFactory(
      Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  /**
   * The untyped Provider result is cast to EventMappingParserImpl.Factory; any other type throws
   * ClassCastException.
   */
  @Override
  public EventMappingParser get() {
    return provideAdobeEventsMappingParser((EventMappingParserImpl.Factory) factoryProvider.get());
  }

  public static AnalyticsMappingModule_ProvideAdobeEventsMappingParserFactory create(
      Provider factoryProvider) {
    return new AnalyticsMappingModule_ProvideAdobeEventsMappingParserFactory(factoryProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if provideAdobeEventsMappingParser
   * returns null, so callers only ever see a non-null parser.
   */
  public static EventMappingParser provideAdobeEventsMappingParser(
      EventMappingParserImpl.Factory factory) {
    return (EventMappingParser) Preconditions.checkNotNullFromProvides(AnalyticsMappingModule.provideAdobeEventsMappingParser(factory));
  }
}
