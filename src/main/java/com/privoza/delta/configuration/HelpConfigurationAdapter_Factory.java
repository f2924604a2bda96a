/*
 * Dagger factory for HelpConfigurationAdapter: get asks the DcgConfigRepository provider for a
 * repository and hands it to newInstance, which calls the constructor.
 */
package com.privoza.delta.configuration;

import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata marks the binding unscoped, so every get builds a new adapter.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HelpConfigurationAdapter_Factory implements Factory<HelpConfigurationAdapter> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  public HelpConfigurationAdapter_Factory(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
  }

  @Override
  public HelpConfigurationAdapter get() {
    return newInstance(dcgConfigRepositoryProvider.get());
  }

  /**
   * create only wraps the provider; the repository is first requested when get runs.
   */
  public static HelpConfigurationAdapter_Factory create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    return new HelpConfigurationAdapter_Factory(dcgConfigRepositoryProvider);
  }

  public static HelpConfigurationAdapter newInstance(DcgConfigRepository dcgConfigRepository) {
    return new HelpConfigurationAdapter(dcgConfigRepository);
  }
}
