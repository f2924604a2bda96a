/*
 * Exposes the module's Adobe events parser to the injection graph. get() takes an
 * EventMappingParserImpl.Factory from the stored provider, casts it, and passes it to the static
 * provide method. That method asks AnalyticsMappingModule.Companion for the parser, and
 * checkNotNullFromProvides throws NullPointerException if the module returns null. No result is
 * cached here, so each get() asks the module again.
 */
package com.valroto.analytics.mapping.di;

import com.valroto.analytics.mapping.parser.EventMappingParser;
import com.valroto.analytics.mapping.parser.impl.EventMappingParserImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsMappingModule_Companion_ProvideAdobeEventsMappingParserFactory implements Factory {
  private final javax.inject.Provider factoryProvider;

  public AnalyticsMappingModule_Companion_ProvideAdobeEventsMappingParserFactory(
      javax.inject.Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public EventMappingParser get() {
    // A provider yielding anything other than EventMappingParserImpl.Factory throws
    // ClassCastException here, before the module is called.
    return provideAdobeEventsMappingParser((EventMappingParserImpl.Factory) factoryProvider.get());
  }

  public static AnalyticsMappingModule_Companion_ProvideAdobeEventsMappingParserFactory create(
      javax.inject.Provider factoryProvider) {
    return new AnalyticsMappingModule_Companion_ProvideAdobeEventsMappingParserFactory(factoryProvider);
  }

  /**
   * The module's result is passed through Preconditions.checkNotNullFromProvides before being returned, and every caller goes
   * through this path.
   */
  public static EventMappingParser provideAdobeEventsMappingParser(
      EventMappingParserImpl.Factory factory) {
    return (EventMappingParser) Preconditions.checkNotNullFromProvides(AnalyticsMappingModule.Companion.provideAdobeEventsMappingParser(factory));
  }
}
