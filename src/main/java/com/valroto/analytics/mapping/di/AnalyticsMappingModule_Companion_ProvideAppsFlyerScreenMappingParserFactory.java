package com.valroto.analytics.mapping.di;

import com.valroto.analytics.mapping.parser.ScreenMappingParser;
import com.valroto.analytics.mapping.parser.impl.ScreenMappingParserImpl;

import nt0.e_2;
import nt0.h_2;

/**
 * Wraps the companion method that supplies the AppsFlyer screen mapping parser. Only the module
 * method it calls sets it apart from the other screen parser factories.
 */
public final class AnalyticsMappingModule_Companion_ProvideAppsFlyerScreenMappingParserFactory implements e_2 {
  private final ow0.a_2 factoryProvider;

  public AnalyticsMappingModule_Companion_ProvideAppsFlyerScreenMappingParserFactory(
      ow0.a_2 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ScreenMappingParser get() {
    // The provider must yield a ScreenMappingParserImpl.Factory, or the cast throws
    // ClassCastException.
    return provideAppsFlyerScreenMappingParser((ScreenMappingParserImpl.Factory) factoryProvider.get());
  }

  public static AnalyticsMappingModule_Companion_ProvideAppsFlyerScreenMappingParserFactory create(
      ow0.a_2 factoryProvider) {
    return new AnalyticsMappingModule_Companion_ProvideAppsFlyerScreenMappingParserFactory(factoryProvider);
  }

  /**
   * The module's result is passed through h_2.e and then cast to ScreenMappingParser.
   */
  public static ScreenMappingParser provideAppsFlyerScreenMappingParser(
      ScreenMappingParserImpl.Factory factory) {
    return (ScreenMappingParser) h_2.e(AnalyticsMappingModule.Companion.provideAppsFlyerScreenMappingParser(factory));
  }
}
