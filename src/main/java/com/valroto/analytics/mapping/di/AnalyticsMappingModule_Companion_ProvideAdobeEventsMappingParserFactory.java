package com.valroto.analytics.mapping.di;

import com.valroto.analytics.mapping.parser.EventMappingParser;
import com.valroto.analytics.mapping.parser.impl.EventMappingParserImpl;

import nt0.e_2;
import nt0.h_2;

/**
 * Wraps the companion method that supplies the Adobe event mapping parser. get() resolves the
 * parser factory and delegates to that method.
 */
public final class AnalyticsMappingModule_Companion_ProvideAdobeEventsMappingParserFactory implements e_2 {
  private final ow0.a_2 factoryProvider;

  public AnalyticsMappingModule_Companion_ProvideAdobeEventsMappingParserFactory(
      ow0.a_2 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public EventMappingParser get() {
    // The provider must yield an EventMappingParserImpl.Factory, or the cast throws
    // ClassCastException.
    return provideAdobeEventsMappingParser((EventMappingParserImpl.Factory) factoryProvider.get());
  }

  public static AnalyticsMappingModule_Companion_ProvideAdobeEventsMappingParserFactory create(
      ow0.a_2 factoryProvider) {
    return new AnalyticsMappingModule_Companion_ProvideAdobeEventsMappingParserFactory(factoryProvider);
  }

  /**
   * The module's result is passed through h_2.e before being returned, and every caller goes
   * through this path.
   */
  public static EventMappingParser provideAdobeEventsMappingParser(
      EventMappingParserImpl.Factory factory) {
    return (EventMappingParser) h_2.e(AnalyticsMappingModule.Companion.provideAdobeEventsMappingParser(factory));
  }
}
