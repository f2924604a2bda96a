/*
 * Supplies a Single of DcgConfig by passing a DcgConfigRepository to
 * ConfigModule.Companion.provideDcgConfig. Construction stores the repository provider. Because
 * the binding is unscoped, each get() resolves the repository and calls the module method again,
 * so callers may receive distinct Single instances.
 */
package com.privoza.delta.configuration.inject;

import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigModule_Companion_ProvideDcgConfigFactory implements Factory<Single<DcgConfig>> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  public ConfigModule_Companion_ProvideDcgConfigFactory(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
  }

  @Override
  public Single<DcgConfig> get() {
    return provideDcgConfig(dcgConfigRepositoryProvider.get());
  }

  public static ConfigModule_Companion_ProvideDcgConfigFactory create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    return new ConfigModule_Companion_ProvideDcgConfigFactory(dcgConfigRepositoryProvider);
  }

  /**
   * Throws NullPointerException if the module returns a null Single; subscribing, and any work
   * that triggers, happens outside this factory.
   */
  public static Single<DcgConfig> provideDcgConfig(DcgConfigRepository dcgConfigRepository) {
    return Preconditions.checkNotNullFromProvides(ConfigModule.Companion.provideDcgConfig(dcgConfigRepository));
  }
}
