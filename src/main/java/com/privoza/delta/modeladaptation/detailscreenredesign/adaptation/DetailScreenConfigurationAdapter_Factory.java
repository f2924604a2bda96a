/*
 * Factory for DetailScreenConfigurationAdapter. create stores a provider of StringProvider, and
 * each get resolves that provider and passes the result to newInstance.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.adaptation;

import com.privoza.delta.common.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailScreenConfigurationAdapter_Factory implements Factory<DetailScreenConfigurationAdapter> {
  private final Provider<StringProvider> stringProvider;

  public DetailScreenConfigurationAdapter_Factory(
      Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static DetailScreenConfigurationAdapter_Factory create(
      Provider<StringProvider> stringProvider) {
    return new DetailScreenConfigurationAdapter_Factory(stringProvider);
  }

  /**
   * Builds the adapter directly from a ready StringProvider, for callers outside the provider
   * graph.
   */
  public static DetailScreenConfigurationAdapter newInstance(StringProvider stringProvider) {
    return new DetailScreenConfigurationAdapter(stringProvider);
  }

  @Override
  public DetailScreenConfigurationAdapter get() {
    // Nothing is cached: each call yields a new adapter and resolves stringProvider afresh.
    return newInstance(stringProvider.get());
  }
}
