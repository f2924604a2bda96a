/*
 * Exposes the module's Adobe screen parser to the injection graph. get() pulls a
 * ScreenMappingParserImpl.Factory from the stored provider, casts it, and hands it to the static
 * provide method, which asks AnalyticsMappingModule.Companion for the parser. A null module result
 * is turned into a NullPointerException by checkNotNullFromProvides. Nothing is cached, so every
 * get() reaches the module.
 */
package com.valroto.analytics.mapping.di;

import com.valroto.analytics.mapping.parser.ScreenMappingParser;
import com.valroto.analytics.mapping.parser.impl.ScreenMappingParserImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsMappingModule_Companion_ProvideAdobeScreenMappingParserFactory implements Factory {
  private final javax.inject.Provider factoryProvider;

  public AnalyticsMappingModule_Companion_ProvideAdobeScreenMappingParserFactory(
      javax.inject.Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ScreenMappingParser get() {
    // The cast fails with ClassCastException if the provider yields some other type, and in that
    // case the module is never called.
    return provideAdobeScreenMappingParser((ScreenMappingParserImpl.Factory) factoryProvider.get());
  }

  public static AnalyticsMappingModule_Companion_ProvideAdobeScreenMappingParserFactory create(
      javax.inject.Provider factoryProvider) {
    return new AnalyticsMappingModule_Companion_ProvideAdobeScreenMappingParserFactory(factoryProvider);
  }

  /**
   * The module's result is passed through Preconditions.checkNotNullFromProvides and then cast to ScreenMappingParser.
   */
  public static ScreenMappingParser provideAdobeScreenMappingParser(
      ScreenMappingParserImpl.Factory factory) {
    return (ScreenMappingParser) Preconditions.checkNotNullFromProvides(AnalyticsMappingModule.Companion.provideAdobeScreenMappingParser(factory));
  }
}
