/*
 * Supplies EpgChannelsDataFactory objects to Dagger. get() pulls a DateProvider from the provider
 * it holds and passes it to newInstance, which calls the constructor, so every get() builds a new
 * object.
 */
package com.privoza.delta.epg.channels;

import com.privoza.delta.common.DateProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EpgChannelsDataFactory_Factory implements Factory<EpgChannelsDataFactory> {
  private final Provider<DateProvider> dateProvider;

  public EpgChannelsDataFactory_Factory(Provider<DateProvider> dateProvider) {
    this.dateProvider = dateProvider;
  }

  @Override
  public EpgChannelsDataFactory get() {
    return newInstance(dateProvider.get());
  }

  public static EpgChannelsDataFactory_Factory create(Provider<DateProvider> dateProvider) {
    return new EpgChannelsDataFactory_Factory(dateProvider);
  }

  public static EpgChannelsDataFactory newInstance(DateProvider dateProvider) {
    return new EpgChannelsDataFactory(dateProvider);
  }
}
