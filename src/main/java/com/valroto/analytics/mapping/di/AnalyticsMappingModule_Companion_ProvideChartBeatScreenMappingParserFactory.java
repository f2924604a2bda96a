/*
 * Exposes the module's ChartBeat screen parser to the injection graph. get() takes a
 * ScreenMappingParserImpl.Factory from the stored provider, casts it, and calls the static provide
 * method, which asks AnalyticsMappingModule.Companion for the parser. A null module result raises
 * NullPointerException in checkNotNullFromProvides. No instance is kept, so every get() call
 * reaches the module again.
 */
package com.valroto.analytics.mapping.di;

import com.valroto.analytics.mapping.parser.ScreenMappingParser;
import com.valroto.analytics.mapping.parser.impl.ScreenMappingParserImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsMappingModule_Companion_ProvideChartBeatScreenMappingParserFactory implements Factory {
  private final javax.inject.Provider factoryProvider;

  public AnalyticsMappingModule_Companion_ProvideChartBeatScreenMappingParserFactory(
      javax.inject.Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ScreenMappingParser get() {
    // If the provider yields a different type, the cast throws ClassCastException before the
    // module method is invoked.
    return provideChartBeatScreenMappingParser((ScreenMappingParserImpl.Factory) factoryProvider.get());
  }

  public static AnalyticsMappingModule_Companion_ProvideChartBeatScreenMappingParserFactory create(
      javax.inject.Provider factoryProvider) {
    return new AnalyticsMappingModule_Companion_ProvideChartBeatScreenMappingParserFactory(factoryProvider);
  }

  /**
   * The module's result is passed through Preconditions.checkNotNullFromProvides and then cast to ScreenMappingParser.
   */
  public static ScreenMappingParser provideChartBeatScreenMappingParser(
      ScreenMappingParserImpl.Factory factory) {
    return (ScreenMappingParser) Preconditions.checkNotNullFromProvides(AnalyticsMappingModule.Companion.provideChartBeatScreenMappingParser(factory));
  }
}
