/*
 * Exposes the module's AppsFlyer screen parser to the injection graph. get() fetches a
 * ScreenMappingParserImpl.Factory from the stored provider, casts it, and passes it to the static
 * provide method, which calls AnalyticsMappingModule.Companion. If the module returns null,
 * checkNotNullFromProvides throws NullPointerException. Results are not cached, so each get() call
 * goes back to the module.
 */
package com.valroto.analytics.mapping.di;

import com.valroto.analytics.mapping.parser.ScreenMappingParser;
import com.valroto.analytics.mapping.parser.impl.ScreenMappingParserImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsMappingModule_Companion_ProvideAppsFlyerScreenMappingParserFactory implements Factory {
  private final javax.inject.Provider factoryProvider;

  public AnalyticsMappingModule_Companion_ProvideAppsFlyerScreenMappingParserFactory(
      javax.inject.Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ScreenMappingParser get() {
    // The provider must yield a ScreenMappingParserImpl.Factory; anything else throws
    // ClassCastException here, and the module is never reached.
    return provideAppsFlyerScreenMappingParser((ScreenMappingParserImpl.Factory) factoryProvider.get());
  }

  public static AnalyticsMappingModule_Companion_ProvideAppsFlyerScreenMappingParserFactory create(
      javax.inject.Provider factoryProvider) {
    return new AnalyticsMappingModule_Companion_ProvideAppsFlyerScreenMappingParserFactory(factoryProvider);
  }

  /**
   * The module's result is passed through Preconditions.checkNotNullFromProvides and then cast to ScreenMappingParser.
   */
  public static ScreenMappingParser provideAppsFlyerScreenMappingParser(
      ScreenMappingParserImpl.Factory factory) {
    return (ScreenMappingParser) Preconditions.checkNotNullFromProvides(AnalyticsMappingModule.Companion.provideAppsFlyerScreenMappingParser(factory));
  }
}
