package com.valroto.analytics.mapping.di;

import com.valroto.analytics.mapping.parser.EventMappingParser;
import com.valroto.analytics.mapping.parser.impl.EventMappingParserImpl;

import nt0.e_2;
import nt0.h_2;

import ow0.a_2;

/**
 * Supplies the AppsFlyer EventMappingParser from the module's static method. The provider is read
 * again on each get call, and no parser is kept here.
 */
public final class AnalyticsMappingModule_ProvideAppsFlyerEventsMappingParserFactory implements e_2 {
  private final a_2 factoryProvider;

  public AnalyticsMappingModule_ProvideAppsFlyerEventsMappingParserFactory(
      a_2 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public EventMappingParser get() {
    // The cast requires an EventMappingParserImpl.Factory and throws ClassCastException for any
    // other type.
    return provideAppsFlyerEventsMappingParser((EventMappingParserImpl.Factory) factoryProvider.get());
  }

  public static AnalyticsMappingModule_ProvideAppsFlyerEventsMappingParserFactory create(
      a_2 factoryProvider) {
    return new AnalyticsMappingModule_ProvideAppsFlyerEventsMappingParserFactory(factoryProvider);
  }

  public static EventMappingParser provideAppsFlyerEventsMappingParser(
      EventMappingParserImpl.Factory factory) {
    return (EventMappingParser) h_2.e(AnalyticsMappingModule.provideAppsFlyerEventsMappingParser(factory));
  }
}
