package com.valroto.analytics.mapping.di;

import com.valroto.analytics.mapping.parser.EventMappingParser;
import com.valroto.analytics.mapping.parser.impl.EventMappingParserImpl;

import nt0.e_2;
import nt0.h_2;

/**
 * Wraps the companion method that supplies the AppsFlyer event mapping parser. It takes the same
 * factory type as the other event parsers but calls a different module method.
 */
public final class AnalyticsMappingModule_Companion_ProvideAppsFlyerEventsMappingParserFactory implements e_2 {
  private final ow0.a_2 factoryProvider;

  public AnalyticsMappingModule_Companion_ProvideAppsFlyerEventsMappingParserFactory(
      ow0.a_2 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public EventMappingParser get() {
    // The provider must yield an EventMappingParserImpl.Factory, or the cast throws
    // ClassCastException.
    return provideAppsFlyerEventsMappingParser((EventMappingParserImpl.Factory) factoryProvider.get());
  }

  public static AnalyticsMappingModule_Companion_ProvideAppsFlyerEventsMappingParserFactory create(
      ow0.a_2 factoryProvider) {
    return new AnalyticsMappingModule_Companion_ProvideAppsFlyerEventsMappingParserFactory(factoryProvider);
  }

  /**
   * The module's result is passed through h_2.e and then cast to EventMappingParser.
   */
  public static EventMappingParser provideAppsFlyerEventsMappingParser(
      EventMappingParserImpl.Factory factory) {
    return (EventMappingParser) h_2.e(AnalyticsMappingModule.Companion.provideAppsFlyerEventsMappingParser(factory));
  }
}
