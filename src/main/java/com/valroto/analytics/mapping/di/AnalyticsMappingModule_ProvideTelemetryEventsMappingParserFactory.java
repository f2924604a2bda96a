package com.valroto.analytics.mapping.di;

import com.valroto.analytics.mapping.parser.EventMappingParser;
import com.valroto.analytics.mapping.parser.impl.EventMappingParserImpl;

import nt0.e_2;
import nt0.h_2;

import ow0.a_2;

/**
 * Supplies the telemetry EventMappingParser from the module's static method. The provider is read
 * again on each get call, and no parser is kept here.
 */
public final class AnalyticsMappingModule_ProvideTelemetryEventsMappingParserFactory implements e_2 {
  private final a_2 factoryProvider;

  public AnalyticsMappingModule_ProvideTelemetryEventsMappingParserFactory(
      a_2 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public EventMappingParser get() {
    // The cast requires an EventMappingParserImpl.Factory and throws ClassCastException for any
    // other type.
    return provideTelemetryEventsMappingParser((EventMappingParserImpl.Factory) factoryProvider.get());
  }

  public static AnalyticsMappingModule_ProvideTelemetryEventsMappingParserFactory create(
      a_2 factoryProvider) {
    return new AnalyticsMappingModule_ProvideTelemetryEventsMappingParserFactory(factoryProvider);
  }

  public static EventMappingParser provideTelemetryEventsMappingParser(
      EventMappingParserImpl.Factory factory) {
    return (EventMappingParser) h_2.e(AnalyticsMappingModule.provideTelemetryEventsMappingParser(factory));
  }
}
