/*
 * Supplies a ScreenMappingParser: get() pulls a ScreenMappingParserImpl.Factory from the held
 * Provider and passes it to AnalyticsMappingModule.provideAppsFlyerScreenMappingParser, then
 * null-checks the parser it gets back.
 */
package com.valroto.analytics.mapping.di;

import com.valroto.analytics.mapping.parser.ScreenMappingParser;
import com.valroto.analytics.mapping.parser.impl.ScreenMappingParserImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsMappingModule_ProvideAppsFlyerScreenMappingParserFactory implements Factory {
  /**
   * This is asked again on every get(), and nothing is cached, so each request runs the module
   * method once more.
   */
  private final Provider factoryProvider;

  public AnalyticsMappingModule_ProvideAppsFlyerScreenMappingParserFactory(
      Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  /**
   * A provider result that is not a ScreenMappingParserImpl.Factory fails the cast with
   * ClassCastException.
   */
  @Override
  public ScreenMappingParser get() {
    return provideAppsFlyerScreenMappingParser((ScreenMappingParserImpl.Factory) factoryProvider.get());
  }

  public static AnalyticsMappingModule_ProvideAppsFlyerScreenMappingParserFactory create(
      Provider factoryProvider) {
    return new AnalyticsMappingModule_ProvideAppsFlyerScreenMappingParserFactory(factoryProvider);
  }

  /**
   * If the module returns null, checkNotNullFromProvides throws NullPointerException, so callers
   * only receive a real parser.
   */
  public static ScreenMappingParser provideAppsFlyerScreenMappingParser(
      ScreenMappingParserImpl.Factory factory) {
    return (ScreenMappingParser) Preconditions.checkNotNullFromProvides(AnalyticsMappingModule.provideAppsFlyerScreenMappingParser(factory));
  }
}
