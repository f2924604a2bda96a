package com.valroto.analytics.mapping.di;

import com.valroto.analytics.mapping.parser.EventMappingParser;
import com.valroto.analytics.mapping.parser.impl.EventMappingParserImpl;

import nt0.e_2;
import nt0.h_2;

/**
 * Wraps the companion method that supplies the Segment event mapping parser. Only the module
 * method it calls sets it apart from the other event parser factories.
 */
public final class AnalyticsMappingModule_Companion_ProvideSegmentEventsMappingParserFactory implements e_2 {
  private final ow0.a_2 factoryProvider;

  public AnalyticsMappingModule_Companion_ProvideSegmentEventsMappingParserFactory(
      ow0.a_2 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public EventMappingParser get() {
    // The provider must yield an EventMappingParserImpl.Factory, or the cast throws
    // ClassCastException.
    return provideSegmentEventsMappingParser((EventMappingParserImpl.Factory) factoryProvider.get());
  }

  public static AnalyticsMappingModule_Companion_ProvideSegmentEventsMappingParserFactory create(
      ow0.a_2 factoryProvider) {
    return new AnalyticsMappingModule_Companion_ProvideSegmentEventsMappingParserFactory(factoryProvider);
  }

  /**
   * The module's result is passed through h_2.e and then cast to EventMappingParser.
   */
  public static EventMappingParser provideSegmentEventsMappingParser(
      EventMappingParserImpl.Factory factory) {
    return (EventMappingParser) h_2.e(AnalyticsMappingModule.Companion.provideSegmentEventsMappingParser(factory));
  }
}
