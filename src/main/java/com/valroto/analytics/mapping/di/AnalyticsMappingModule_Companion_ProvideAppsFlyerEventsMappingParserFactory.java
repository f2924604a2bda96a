/*
 * Exposes the module's AppsFlyer events parser to the injection graph. get() resolves an
 * EventMappingParserImpl.Factory from the stored provider, casts it, and calls the static provide
 * method, which delegates to AnalyticsMappingModule.Companion. checkNotNullFromProvides throws
 * NullPointerException on a null module result. The factory keeps no result, so each get() asks
 * the module anew.
 */
package com.valroto.analytics.mapping.di;

import com.valroto.analytics.mapping.parser.EventMappingParser;
import com.valroto.analytics.mapping.parser.impl.EventMappingParserImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsMappingModule_Companion_ProvideAppsFlyerEventsMappingParserFactory implements Factory {
  private final javax.inject.Provider factoryProvider;

  public AnalyticsMappingModule_Companion_ProvideAppsFlyerEventsMappingParserFactory(
      javax.inject.Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public EventMappingParser get() {
    // A wrong provider type throws ClassCastException here, before the module method runs.
    return provideAppsFlyerEventsMappingParser((EventMappingParserImpl.Factory) factoryProvider.get());
  }

  public static AnalyticsMappingModule_Companion_ProvideAppsFlyerEventsMappingParserFactory create(
      javax.inject.Provider factoryProvider) {
    return new AnalyticsMappingModule_Companion_ProvideAppsFlyerEventsMappingParserFactory(factoryProvider);
  }

  /**
   * The module's result is passed through Preconditions.checkNotNullFromProvides and then cast to EventMappingParser.
   */
  public static EventMappingParser provideAppsFlyerEventsMappingParser(
      EventMappingParserImpl.Factory factory) {
    return (EventMappingParser) Preconditions.checkNotNullFromProvides(AnalyticsMappingModule.Companion.provideAppsFlyerEventsMappingParser(factory));
  }
}
