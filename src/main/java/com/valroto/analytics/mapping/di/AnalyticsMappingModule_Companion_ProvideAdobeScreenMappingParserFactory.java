package com.valroto.analytics.mapping.di;

import com.valroto.analytics.mapping.parser.ScreenMappingParser;
import com.valroto.analytics.mapping.parser.impl.ScreenMappingParserImpl;

import nt0.e_2;
import nt0.h_2;

/**
 * Wraps the companion method that supplies the Adobe screen mapping parser, using a
 * ScreenMappingParserImpl.Factory.
 */
public final class AnalyticsMappingModule_Companion_ProvideAdobeScreenMappingParserFactory implements e_2 {
  private final ow0.a_2 factoryProvider;

  public AnalyticsMappingModule_Companion_ProvideAdobeScreenMappingParserFactory(
      ow0.a_2 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ScreenMappingParser get() {
    // The provider must yield a ScreenMappingParserImpl.Factory, or the cast throws
    // ClassCastException.
    return provideAdobeScreenMappingParser((ScreenMappingParserImpl.Factory) factoryProvider.get());
  }

  public static AnalyticsMappingModule_Companion_ProvideAdobeScreenMappingParserFactory create(
      ow0.a_2 factoryProvider) {
    return new AnalyticsMappingModule_Companion_ProvideAdobeScreenMappingParserFactory(factoryProvider);
  }

  /**
   * The module's result is passed through h_2.e and then cast to ScreenMappingParser.
   */
  public static ScreenMappingParser provideAdobeScreenMappingParser(
      ScreenMappingParserImpl.Factory factory) {
    return (ScreenMappingParser) h_2.e(AnalyticsMappingModule.Companion.provideAdobeScreenMappingParser(factory));
  }
}
