/*
 * Exposes the module's Segment events parser to the injection graph. get() resolves an
 * EventMappingParserImpl.Factory from the stored provider, casts it, and calls the static provide
 * method, which delegates to AnalyticsMappingModule.Companion. checkNotNullFromProvides throws
 * NullPointerException when the module returns null. Nothing is cached, so each get() asks the
 * module again.
 */
package com.valroto.analytics.mapping.di;

import com.valroto.analytics.mapping.parser.EventMappingParser;
import com.valroto.analytics.mapping.parser.impl.EventMappingParserImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsMappingModule_Companion_ProvideSegmentEventsMappingParserFactory implements Factory {
  private final javax.inject.Provider factoryProvider;

  public AnalyticsMappingModule_Companion_ProvideSegmentEventsMappingParserFactory(
      javax.inject.Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public EventMappingParser get() {
    // A provider returning any other type throws ClassCastException here, so the module never sees
    // a mistyped factory.
    return provideSegmentEventsMappingParser((EventMappingParserImpl.Factory) factoryProvider.get());
  }

  public static AnalyticsMappingModule_Companion_ProvideSegmentEventsMappingParserFactory create(
      javax.inject.Provider factoryProvider) {
    return new AnalyticsMappingModule_Companion_ProvideSegmentEventsMappingParserFactory(factoryProvider);
  }

  /**
   * The module's result is passed through Preconditions.checkNotNullFromProvides and then cast to EventMappingParser.
   */
  public static EventMappingParser provideSegmentEventsMappingParser(
      EventMappingParserImpl.Factory factory) {
    return (EventMappingParser) Preconditions.checkNotNullFromProvides(AnalyticsMappingModule.Companion.provideSegmentEventsMappingParser(factory));
  }
}
