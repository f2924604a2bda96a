package com.valroto.analytics.mapping.di;

import com.valroto.analytics.mapping.parser.ScreenMappingParser;
import com.valroto.analytics.mapping.parser.impl.ScreenMappingParserImpl;

import nt0.e_2;
import nt0.h_2;

import ow0.a_2;

/**
 * Supplies the Xf ScreenMappingParser from the module's static method, not from its companion. The
 * provider is read again on every get call.
 */
public final class AnalyticsMappingModule_ProvideXfScreenMappingParserFactory implements e_2 {
  private final a_2 factoryProvider;

  public AnalyticsMappingModule_ProvideXfScreenMappingParserFactory(
      a_2 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ScreenMappingParser get() {
    // The cast requires a ScreenMappingParserImpl.Factory and fails at runtime for any other type.
    return provideXfScreenMappingParser((ScreenMappingParserImpl.Factory) factoryProvider.get());
  }

  public static AnalyticsMappingModule_ProvideXfScreenMappingParserFactory create(
      a_2 factoryProvider) {
    return new AnalyticsMappingModule_ProvideXfScreenMappingParserFactory(factoryProvider);
  }

  public static ScreenMappingParser provideXfScreenMappingParser(
      ScreenMappingParserImpl.Factory factory) {
    return (ScreenMappingParser) h_2.e(AnalyticsMappingModule.provideXfScreenMappingParser(factory));
  }
}
