/*
 * Gives the graph a ScreenMappingParser: get() takes a ScreenMappingParserImpl.Factory from the
 * held Provider and passes it to AnalyticsMappingModule.provideSegmentScreenMappingParser,
 * throwing if that returns null.
 */
package com.valroto.analytics.mapping.di;

import com.valroto.analytics.mapping.parser.ScreenMappingParser;
import com.valroto.analytics.mapping.parser.impl.ScreenMappingParserImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsMappingModule_ProvideSegmentScreenMappingParserFactory implements Factory {
  /**
   * This is read on each get(), and nothing built is cached, so each request calls the module
   * method again.
   */
  private final Provider factoryProvider;

  public AnalyticsMappingModule_ProvideSegmentScreenMappingParserFactory(
      Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  /**
   * A provider value that is not a ScreenMappingParserImpl.Factory fails this cast with
   * ClassCastException.
   */
  @Override
  public ScreenMappingParser get() {
    return provideSegmentScreenMappingParser((ScreenMappingParserImpl.Factory) factoryProvider.get());
  }

  public static AnalyticsMappingModule_ProvideSegmentScreenMappingParserFactory create(
      Provider factoryProvider) {
    return new AnalyticsMappingModule_ProvideSegmentScreenMappingParserFactory(factoryProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException on a null module result, so this method
   * only returns non-null parsers.
   */
  public static ScreenMappingParser provideSegmentScreenMappingParser(
      ScreenMappingParserImpl.Factory factory) {
    return (ScreenMappingParser) Preconditions.checkNotNullFromProvides(AnalyticsMappingModule.provideSegmentScreenMappingParser(factory));
  }
}
