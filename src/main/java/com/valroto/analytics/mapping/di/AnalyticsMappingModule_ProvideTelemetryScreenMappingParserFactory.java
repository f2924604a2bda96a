package com.valroto.analytics.mapping.di;

import com.valroto.analytics.mapping.parser.ScreenMappingParser;
import com.valroto.analytics.mapping.parser.impl.ScreenMappingParserImpl;

import nt0.e_2;
import nt0.h_2;

import ow0.a_2;

/**
 * Supplies the telemetry ScreenMappingParser from the module's static method, not from its
 * companion. The provider is read again on every get call.
 */
public final class AnalyticsMappingModule_ProvideTelemetryScreenMappingParserFactory implements e_2 {
  private final a_2 factoryProvider;

  public AnalyticsMappingModule_ProvideTelemetryScreenMappingParserFactory(
      a_2 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ScreenMappingParser get() {
    // The cast requires a ScreenMappingParserImpl.Factory and throws ClassCastException for any
    // other type.
    return provideTelemetryScreenMappingParser((ScreenMappingParserImpl.Factory) factoryProvider.get());
  }

  public static AnalyticsMappingModule_ProvideTelemetryScreenMappingParserFactory create(
      a_2 factoryProvider) {
    return new AnalyticsMappingModule_ProvideTelemetryScreenMappingParserFactory(factoryProvider);
  }

  public static ScreenMappingParser provideTelemetryScreenMappingParser(
      ScreenMappingParserImpl.Factory factory) {
    return (ScreenMappingParser) h_2.e(AnalyticsMappingModule.provideTelemetryScreenMappingParser(factory));
  }
}
