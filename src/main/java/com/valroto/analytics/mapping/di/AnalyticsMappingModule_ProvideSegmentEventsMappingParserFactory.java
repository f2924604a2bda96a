package com.valroto.analytics.mapping.di;

import com.valroto.analytics.mapping.parser.EventMappingParser;
import com.valroto.analytics.mapping.parser.impl.EventMappingParserImpl;

import nt0.e_2;
import nt0.h_2;

import ow0.a_2;

/**
 * Supplies the Segment EventMappingParser from the module's static method. The provider is read
 * again on each get call, and no parser is kept here.
 */
public final class AnalyticsMappingModule_ProvideSegmentEventsMappingParserFactory implements e_2 {
  private final a_2 factoryProvider;

  public AnalyticsMappingModule_ProvideSegmentEventsMappingParserFactory(
      a_2 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public EventMappingParser get() {
    // The cast requires an EventMappingParserImpl.Factory and throws ClassCastException for any
    // other type.
    return provideSegmentEventsMappingParser((EventMappingParserImpl.Factory) factoryProvider.get());
  }

  public static AnalyticsMappingModule_ProvideSegmentEventsMappingParserFactory create(
      a_2 factoryProvider) {
    return new AnalyticsMappingModule_ProvideSegmentEventsMappingParserFactory(factoryProvider);
  }

  public static EventMappingParser provideSegmentEventsMappingParser(
      EventMappingParserImpl.Factory factory) {
    return (EventMappingParser) h_2.e(AnalyticsMappingModule.provideSegmentEventsMappingParser(factory));
  }
}
