/*
 * Builds a ScreenMappingParser: get() reads a ScreenMappingParserImpl.Factory from the held
 * Provider and passes it to the static AnalyticsMappingModule.provideXfScreenMappingParser rather
 * than the Companion variant.
 */
package com.valroto.analytics.mapping.di;

import com.valroto.analytics.mapping.parser.ScreenMappingParser;
import com.valroto.analytics.mapping.parser.impl.ScreenMappingParserImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsMappingModule_ProvideXfScreenMappingParserFactory implements Factory {
  /**
   * This is asked again on every get(), and no result is kept, so each call goes back to the
   * module.
   */
  private final Provider factoryProvider;

  public AnalyticsMappingModule_ProvideXfScreenMappingParserFactory(
      Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  /**
   * A provider value that is not a ScreenMappingParserImpl.Factory fails this cast with
   * ClassCastException.
   */
  @Override
  public ScreenMappingParser get() {
    return provideXfScreenMappingParser((ScreenMappingParserImpl.Factory) factoryProvider.get());
  }

  public static AnalyticsMappingModule_ProvideXfScreenMappingParserFactory create(
      Provider factoryProvider) {
    return new AnalyticsMappingModule_ProvideXfScreenMappingParserFactory(factoryProvider);
  }

  /**
   * A null module result makes checkNotNullFromProvides throw NullPointerException, so callers
   * always get a parser.
   */
  public static ScreenMappingParser provideXfScreenMappingParser(
      ScreenMappingParserImpl.Factory factory) {
    return (ScreenMappingParser) Preconditions.checkNotNullFromProvides(AnalyticsMappingModule.provideXfScreenMappingParser(factory));
  }
}
