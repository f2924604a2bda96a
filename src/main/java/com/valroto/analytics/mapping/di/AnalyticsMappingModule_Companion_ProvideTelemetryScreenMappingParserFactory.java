/*
 * Supplies a ScreenMappingParser to the Dagger graph: get() takes a
 * ScreenMappingParserImpl.Factory from the held Provider and hands it to the module Companion's
 * provideTelemetryScreenMappingParser.
 */
package com.valroto.analytics.mapping.di;

import com.valroto.analytics.mapping.parser.ScreenMappingParser;
import com.valroto.analytics.mapping.parser.impl.ScreenMappingParserImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsMappingModule_Companion_ProvideTelemetryScreenMappingParserFactory implements Factory {
  /**
   * This provider is asked again on every get(), and no parser is stored here, so each request
   * builds a new one.
   */
  private final Provider factoryProvider;

  public AnalyticsMappingModule_Companion_ProvideTelemetryScreenMappingParserFactory(
      Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  /**
   * The cast throws ClassCastException if the provider yields anything but a
   * ScreenMappingParserImpl.Factory.
   */
  @Override
  public ScreenMappingParser get() {
    return provideTelemetryScreenMappingParser((ScreenMappingParserImpl.Factory) factoryProvider.get());
  }

  public static AnalyticsMappingModule_Companion_ProvideTelemetryScreenMappingParserFactory create(
      Provider factoryProvider) {
    return new AnalyticsMappingModule_Companion_ProvideTelemetryScreenMappingParserFactory(factoryProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
   * parser never leaves this method.
   */
  public static ScreenMappingParser provideTelemetryScreenMappingParser(
      ScreenMappingParserImpl.Factory factory) {
    return (ScreenMappingParser) Preconditions.checkNotNullFromProvides(AnalyticsMappingModule.Companion.provideTelemetryScreenMappingParser(factory));
  }
}
