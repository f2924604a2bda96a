/*
 * Hands the dependency graph a ScreenMappingParser: get() reads a ScreenMappingParserImpl.Factory
 * from the stored Provider and passes it to
 * AnalyticsMappingModule.Companion.provideXfScreenMappingParser.
 */
package com.valroto.analytics.mapping.di;

import com.valroto.analytics.mapping.parser.ScreenMappingParser;
import com.valroto.analytics.mapping.parser.impl.ScreenMappingParserImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsMappingModule_Companion_ProvideXfScreenMappingParserFactory implements Factory {
  /**
   * This is read on each get() call, and the result is not kept, so every call goes back to the
   * module.
   */
  private final Provider factoryProvider;

  public AnalyticsMappingModule_Companion_ProvideXfScreenMappingParserFactory(
      Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  /**
   * A provider value of the wrong type fails here with ClassCastException before the module is
   * reached.
   */
  @Override
  public ScreenMappingParser get() {
    return provideXfScreenMappingParser((ScreenMappingParserImpl.Factory) factoryProvider.get());
  }

  public static AnalyticsMappingModule_Companion_ProvideXfScreenMappingParserFactory create(
      Provider factoryProvider) {
    return new AnalyticsMappingModule_Companion_ProvideXfScreenMappingParserFactory(factoryProvider);
  }

  /**
   * A null result from the module is turned into a NullPointerException by
   * checkNotNullFromProvides instead of being returned.
   */
  public static ScreenMappingParser provideXfScreenMappingParser(
      ScreenMappingParserImpl.Factory factory) {
    return (ScreenMappingParser) Preconditions.checkNotNullFromProvides(AnalyticsMappingModule.Companion.provideXfScreenMappingParser(factory));
  }
}
