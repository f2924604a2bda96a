package com.valroto.analytics.mapping.di;

import com.valroto.analytics.mapping.parser.ScreenMappingParser;
import com.valroto.analytics.mapping.parser.impl.ScreenMappingParserImpl;

import nt0.e_2;
import nt0.h_2;

/**
 * Wraps the companion method that supplies the ChartBeat screen mapping parser. Only the module
 * method it calls sets it apart from the other screen parser factories.
 */
public final class AnalyticsMappingModule_Companion_ProvideChartBeatScreenMappingParserFactory implements e_2 {
  private final ow0.a_2 factoryProvider;

  public AnalyticsMappingModule_Companion_ProvideChartBeatScreenMappingParserFactory(
      ow0.a_2 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ScreenMappingParser get() {
    // The provider must yield a ScreenMappingParserImpl.Factory, or the cast throws
    // ClassCastException.
    return provideChartBeatScreenMappingParser((ScreenMappingParserImpl.Factory) factoryProvider.get());
  }

  public static AnalyticsMappingModule_Companion_ProvideChartBeatScreenMappingParserFactory create(
      ow0.a_2 factoryProvider) {
    return new AnalyticsMappingModule_Companion_ProvideChartBeatScreenMappingParserFactory(factoryProvider);
  }

  /**
   * The module's result is passed through h_2.e and then cast to ScreenMappingParser.
   */
  public static ScreenMappingParser provideChartBeatScreenMappingParser(
      ScreenMappingParserImpl.Factory factory) {
    return (ScreenMappingParser) h_2.e(AnalyticsMappingModule.Companion.provideChartBeatScreenMappingParser(factory));
  }
}
