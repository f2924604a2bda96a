/*
 * Exposes the module's telemetry events parser to the injection graph. get() resolves an
 * EventMappingParserImpl.Factory from the stored provider, casts it, and hands it to the static
 * provide method, which asks AnalyticsMappingModule.Companion for the parser.
 * checkNotNullFromProvides throws NullPointerException on a null module result. No result is
 * cached, so every get() calls the module anew.
 */
package com.valroto.analytics.mapping.di;

import com.valroto.analytics.mapping.parser.EventMappingParser;
import com.valroto.analytics.mapping.parser.impl.EventMappingParserImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsMappingModule_Companion_ProvideTelemetryEventsMappingParserFactory implements Factory {
  private final javax.inject.Provider factoryProvider;

  public AnalyticsMappingModule_Companion_ProvideTelemetryEventsMappingParserFactory(
      javax.inject.Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public EventMappingParser get() {
    // A mistyped provider value fails here with ClassCastException, and the module method is then
    // never called.
    return provideTelemetryEventsMappingParser((EventMappingParserImpl.Factory) factoryProvider.get());
  }

  public static AnalyticsMappingModule_Companion_ProvideTelemetryEventsMappingParserFactory create(
      javax.inject.Provider factoryProvider) {
    return new AnalyticsMappingModule_Companion_ProvideTelemetryEventsMappingParserFactory(factoryProvider);
  }

  /**
   * The module's result is passed through Preconditions.checkNotNullFromProvides and then cast to EventMappingParser.
   */
  public static EventMappingParser provideTelemetryEventsMappingParser(
      EventMappingParserImpl.Factory factory) {
    return (EventMappingParser) Preconditions.checkNotNullFromProvides(AnalyticsMappingModule.Companion.provideTelemetryEventsMappingParser(factory));
  }
}
