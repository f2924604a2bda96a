package com.valroto.analytics.mapping.di;

import com.valroto.analytics.mapping.parser.ScreenMappingParser;
import com.valroto.analytics.mapping.parser.impl.ScreenMappingParserImpl;

import nt0.e_2;
import nt0.h_2;

import ow0.a_2;

/**
 * Supplies the Segment ScreenMappingParser from the module's static method. The provider is read
 * again on each get call, and nothing is stored between calls.
 */
public final class AnalyticsMappingModule_ProvideSegmentScreenMappingParserFactory implements e_2 {
  private final a_2 factoryProvider;

  public AnalyticsMappingModule_ProvideSegmentScreenMappingParserFactory(
      a_2 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ScreenMappingParser get() {
    // The cast requires a ScreenMappingParserImpl.Factory and throws ClassCastException for any
    // other type.
    return provideSegmentScreenMappingParser((ScreenMappingParserImpl.Factory) factoryProvider.get());
  }

  public static AnalyticsMappingModule_ProvideSegmentScreenMappingParserFactory create(
      a_2 factoryProvider) {
    return new AnalyticsMappingModule_ProvideSegmentScreenMappingParserFactory(factoryProvider);
  }

  public static ScreenMappingParser provideSegmentScreenMappingParser(
      ScreenMappingParserImpl.Factory factory) {
    return (ScreenMappingParser) h_2.e(AnalyticsMappingModule.provideSegmentScreenMappingParser(factory));
  }
}
