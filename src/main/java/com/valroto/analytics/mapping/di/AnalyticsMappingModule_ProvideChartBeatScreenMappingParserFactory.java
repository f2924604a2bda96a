package com.valroto.analytics.mapping.di;

import com.valroto.analytics.mapping.parser.ScreenMappingParser;
import com.valroto.analytics.mapping.parser.impl.ScreenMappingParserImpl;

import nt0.e_2;
import nt0.h_2;

import ow0.a_2;

/**
 * Supplies the ChartBeat ScreenMappingParser from the module's static method. The provider is read
 * again on every get call, so each call yields a freshly requested result.
 */
public final class AnalyticsMappingModule_ProvideChartBeatScreenMappingParserFactory implements e_2 {
  private final a_2 factoryProvider;

  public AnalyticsMappingModule_ProvideChartBeatScreenMappingParserFactory(
      a_2 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ScreenMappingParser get() {
    // The cast requires a ScreenMappingParserImpl.Factory and throws ClassCastException for any
    // other type.
    return provideChartBeatScreenMappingParser((ScreenMappingParserImpl.Factory) factoryProvider.get());
  }

  public static AnalyticsMappingModule_ProvideChartBeatScreenMappingParserFactory create(
      a_2 factoryProvider) {
    return new AnalyticsMappingModule_ProvideChartBeatScreenMappingParserFactory(factoryProvider);
  }

  public static ScreenMappingParser provideChartBeatScreenMappingParser(
      ScreenMappingParserImpl.Factory factory) {
    return (ScreenMappingParser) h_2.e(AnalyticsMappingModule.provideChartBeatScreenMappingParser(factory));
  }
}
