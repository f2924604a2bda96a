/*
 * Produces a ScreenMappingParser for injection: get() reads a ScreenMappingParserImpl.Factory from
 * the held Provider and hands it to AnalyticsMappingModule.provideChartBeatScreenMappingParser,
 * refusing a null result.
 */
package com.valroto.analytics.mapping.di;

import com.valroto.analytics.mapping.parser.ScreenMappingParser;
import com.valroto.analytics.mapping.parser.impl.ScreenMappingParserImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsMappingModule_ProvideChartBeatScreenMappingParserFactory implements Factory {
  /**
   * This is queried on each get(), and the parser is not kept here, so every call yields a fresh
   * module call.
   */
  private final Provider factoryProvider;

  public AnalyticsMappingModule_ProvideChartBeatScreenMappingParserFactory(
      Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  /**
   * The cast from the untyped provider throws ClassCastException when it supplies anything other
   * than a ScreenMappingParserImpl.Factory.
   */
  @Override
  public ScreenMappingParser get() {
    return provideChartBeatScreenMappingParser((ScreenMappingParserImpl.Factory) factoryProvider.get());
  }

  public static AnalyticsMappingModule_ProvideChartBeatScreenMappingParserFactory create(
      Provider factoryProvider) {
    return new AnalyticsMappingModule_ProvideChartBeatScreenMappingParserFactory(factoryProvider);
  }

  /**
   * checkNotNullFromProvides turns a null module result into a NullPointerException, so a null
   * parser is never returned.
   */
  public static ScreenMappingParser provideChartBeatScreenMappingParser(
      ScreenMappingParserImpl.Factory factory) {
    return (ScreenMappingParser) Preconditions.checkNotNullFromProvides(AnalyticsMappingModule.provideChartBeatScreenMappingParser(factory));
  }
}
