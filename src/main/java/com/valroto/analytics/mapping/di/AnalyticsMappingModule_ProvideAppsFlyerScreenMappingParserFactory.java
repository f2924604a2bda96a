package com.valroto.analytics.mapping.di;

import com.valroto.analytics.mapping.parser.ScreenMappingParser;
import com.valroto.analytics.mapping.parser.impl.ScreenMappingParserImpl;

import nt0.e_2;
import nt0.h_2;

import ow0.a_2;

/**
 * Supplies the AppsFlyer ScreenMappingParser from the module's static method. The provider is read
 * again on every get call, so each call yields a freshly requested result.
 */
public final class AnalyticsMappingModule_ProvideAppsFlyerScreenMappingParserFactory implements e_2 {
  private final a_2 factoryProvider;

  public AnalyticsMappingModule_ProvideAppsFlyerScreenMappingParserFactory(
      a_2 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ScreenMappingParser get() {
    // The cast requires a ScreenMappingParserImpl.Factory and throws ClassCastException for any
    // other type.
    return provideAppsFlyerScreenMappingParser((ScreenMappingParserImpl.Factory) factoryProvider.get());
  }

  public static AnalyticsMappingModule_ProvideAppsFlyerScreenMappingParserFactory create(
      a_2 factoryProvider) {
    return new AnalyticsMappingModule_ProvideAppsFlyerScreenMappingParserFactory(factoryProvider);
  }

  public static ScreenMappingParser provideAppsFlyerScreenMappingParser(
      ScreenMappingParserImpl.Factory factory) {
    return (ScreenMappingParser) h_2.e(AnalyticsMappingModule.provideAppsFlyerScreenMappingParser(factory));
  }
}
