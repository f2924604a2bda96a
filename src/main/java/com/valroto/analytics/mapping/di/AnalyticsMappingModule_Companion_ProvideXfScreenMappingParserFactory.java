package com.valroto.analytics.mapping.di;

import com.valroto.analytics.mapping.parser.ScreenMappingParser;
import com.valroto.analytics.mapping.parser.impl.ScreenMappingParserImpl;

import nt0.e_2;
import nt0.h_2;

import ow0.a_2;

/**
 * Supplies an Xf ScreenMappingParser through the module companion. Nothing is kept between calls:
 * every get call reads the provider again and builds its result anew.
 */
public final class AnalyticsMappingModule_Companion_ProvideXfScreenMappingParserFactory implements e_2 {
  private final a_2 factoryProvider;

  public AnalyticsMappingModule_Companion_ProvideXfScreenMappingParserFactory(
      a_2 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ScreenMappingParser get() {
    // The provider's value must be a ScreenMappingParserImpl.Factory, or this cast fails at
    // runtime.
    return provideXfScreenMappingParser((ScreenMappingParserImpl.Factory) factoryProvider.get());
  }

  public static AnalyticsMappingModule_Companion_ProvideXfScreenMappingParserFactory create(
      a_2 factoryProvider) {
    return new AnalyticsMappingModule_Companion_ProvideXfScreenMappingParserFactory(factoryProvider);
  }

  public static ScreenMappingParser provideXfScreenMappingParser(
      ScreenMappingParserImpl.Factory factory) {
    return (ScreenMappingParser) h_2.e(AnalyticsMappingModule.Companion.provideXfScreenMappingParser(factory));
  }
}
