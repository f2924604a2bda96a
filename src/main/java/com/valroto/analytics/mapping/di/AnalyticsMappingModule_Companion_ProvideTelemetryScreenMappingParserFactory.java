package com.valroto.analytics.mapping.di;

import com.valroto.analytics.mapping.parser.ScreenMappingParser;
import com.valroto.analytics.mapping.parser.impl.ScreenMappingParserImpl;

import nt0.e_2;
import nt0.h_2;

import ow0.a_2;

/**
 * Supplies a telemetry ScreenMappingParser by delegating to the module companion. Each get call
 * fetches a fresh factory from the provider and asks the companion again, so this class holds no
 * parser instance of its own.
 */
public final class AnalyticsMappingModule_Companion_ProvideTelemetryScreenMappingParserFactory implements e_2 {
  private final a_2 factoryProvider;

  public AnalyticsMappingModule_Companion_ProvideTelemetryScreenMappingParserFactory(
      a_2 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ScreenMappingParser get() {
    // The cast throws ClassCastException if the provider yields anything other than
    // ScreenMappingParserImpl.Factory.
    return provideTelemetryScreenMappingParser((ScreenMappingParserImpl.Factory) factoryProvider.get());
  }

  public static AnalyticsMappingModule_Companion_ProvideTelemetryScreenMappingParserFactory create(
      a_2 factoryProvider) {
    return new AnalyticsMappingModule_Companion_ProvideTelemetryScreenMappingParserFactory(factoryProvider);
  }

  public static ScreenMappingParser provideTelemetryScreenMappingParser(
      ScreenMappingParserImpl.Factory factory) {
    return (ScreenMappingParser) h_2.e(AnalyticsMappingModule.Companion.provideTelemetryScreenMappingParser(factory));
  }
}
