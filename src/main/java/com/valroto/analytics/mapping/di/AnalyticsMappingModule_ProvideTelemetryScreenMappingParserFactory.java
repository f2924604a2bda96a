/*
 * Supplies a ScreenMappingParser: get() obtains a ScreenMappingParserImpl.Factory from the held
 * Provider and passes it to the static AnalyticsMappingModule.provideTelemetryScreenMappingParser,
 * not the Companion one, with a null check.
 */
package com.valroto.analytics.mapping.di;

import com.valroto.analytics.mapping.parser.ScreenMappingParser;
import com.valroto.analytics.mapping.parser.impl.ScreenMappingParserImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsMappingModule_ProvideTelemetryScreenMappingParserFactory implements Factory {
  /**
   * This is queried anew on each get(), and no parser is cached here.
   */
  private final Provider factoryProvider;

  public AnalyticsMappingModule_ProvideTelemetryScreenMappingParserFactory(
      Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  /**
   * The cast throws ClassCastException if the provider yields a type other than
   * ScreenMappingParserImpl.Factory.
   */
  @Override
  public ScreenMappingParser get() {
    return provideTelemetryScreenMappingParser((ScreenMappingParserImpl.Factory) factoryProvider.get());
  }

  public static AnalyticsMappingModule_ProvideTelemetryScreenMappingParserFactory create(
      Provider factoryProvider) {
    return new AnalyticsMappingModule_ProvideTelemetryScreenMappingParserFactory(factoryProvider);
  }

  /**
   * checkNotNullFromProvides converts a null module result into a NullPointerException, so a null
   * parser is never returned.
   */
  public static ScreenMappingParser provideTelemetryScreenMappingParser(
      ScreenMappingParserImpl.Factory factory) {
    return (ScreenMappingParser) Preconditions.checkNotNullFromProvides(AnalyticsMappingModule.provideTelemetryScreenMappingParser(factory));
  }
}
