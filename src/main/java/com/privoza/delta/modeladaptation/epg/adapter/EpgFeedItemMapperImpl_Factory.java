/*
 * Factory for EpgFeedItemMapperImpl that passes the mapper a Supplier made from a stored raw
 * provider via ProviderUtils.lazy.
 */
package com.privoza.delta.modeladaptation.epg.adapter;

import app.di5.Supplier;
import dagger.internal.Factory;
import javax.inject.Provider;
import provider.ProviderUtils;

public final class EpgFeedItemMapperImpl_Factory implements Factory<EpgFeedItemMapperImpl> {
  private final Provider stringProvider;

  public EpgFeedItemMapperImpl_Factory(Provider stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static EpgFeedItemMapperImpl_Factory create(
      Provider stringProvider) {
    return new EpgFeedItemMapperImpl_Factory(stringProvider);
  }

  public static EpgFeedItemMapperImpl newInstance(Supplier stringProvider) {
    return new EpgFeedItemMapperImpl(stringProvider);
  }

  @Override
  public EpgFeedItemMapperImpl get() {
    // stringProvider is never resolved in this class, so its get is left to the Supplier, and each
    // call builds a new mapper.
    return newInstance(ProviderUtils.lazy(stringProvider));
  }
}
