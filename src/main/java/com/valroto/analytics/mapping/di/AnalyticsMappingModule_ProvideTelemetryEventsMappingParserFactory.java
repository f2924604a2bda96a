/*
 * Provides an EventMappingParser: get() draws an EventMappingParserImpl.Factory from the held
 * Provider and hands it to AnalyticsMappingModule.provideTelemetryEventsMappingParser, rejecting a
 * null parser.
 */
package com.valroto.analytics.mapping.di;

import com.valroto.analytics.mapping.parser.EventMappingParser;
import com.valroto.analytics.mapping.parser.impl.EventMappingParserImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsMappingModule_ProvideTelemetryEventsMappingParserFactory implements Factory {
  /**
   * This is consulted on every get(), and the class keeps no parser, so repeated requests each
   * reach the module.
   */
  private final Provider factoryProvider;

  public AnalyticsMappingModule_ProvideTelemetryEventsMappingParserFactory(
      Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  /**
   * The untyped provider result is cast to EventMappingParserImpl.Factory; any other type throws
   * ClassCastException.
   */
  @Override
  public EventMappingParser get() {
    return provideTelemetryEventsMappingParser((EventMappingParserImpl.Factory) factoryProvider.get());
  }

  public static AnalyticsMappingModule_ProvideTelemetryEventsMappingParserFactory create(
      Provider factoryProvider) {
    return new AnalyticsMappingModule_ProvideTelemetryEventsMappingParserFactory(factoryProvider);
  }

  /**
   * If the module returns null, checkNotNullFromProvides throws NullPointerException rather than
   * passing null on to callers.
   */
  public static EventMappingParser provideTelemetryEventsMappingParser(
      EventMappingParserImpl.Factory factory) {
    return (EventMappingParser) Preconditions.checkNotNullFromProvides(AnalyticsMappingModule.provideTelemetryEventsMappingParser(factory));
  }
}
