/*
 * Dagger factory that creates a StoreConfigurationAdapter from a DcgConfigRepository obtained on
 * each get call.
 */
package com.privoza.delta.configuration;

import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The binding is marked ApplicationScope, but this class caches nothing: get constructs a new
 * adapter each time, so any single-instance behaviour comes from whatever wraps this factory.
 */
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class StoreConfigurationAdapter_Factory implements Factory<StoreConfigurationAdapter> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  public StoreConfigurationAdapter_Factory(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
  }

  @Override
  public StoreConfigurationAdapter get() {
    return newInstance(dcgConfigRepositoryProvider.get());
  }

  public static StoreConfigurationAdapter_Factory create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    return new StoreConfigurationAdapter_Factory(dcgConfigRepositoryProvider);
  }

  /**
   * newInstance is static so the adapter can be built directly without a factory instance.
   */
  public static StoreConfigurationAdapter newInstance(DcgConfigRepository dcgConfigRepository) {
    return new StoreConfigurationAdapter(dcgConfigRepository);
  }
}
