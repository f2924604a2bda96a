/*
 * Supplies a Single of DcgConfig by resolving a DcgConfigRepository and passing it to the static
 * ConfigModule.provideDcgConfig. The repository provider is stored when the factory is created and
 * read on every get(). The module method runs each time, because the binding has no scope.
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
public final class ConfigModule_ProvideDcgConfigFactory implements Factory<Single<DcgConfig>> {
  /**
   * Not resolved at construction, so the repository is only requested once get() is called.
   */
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  public ConfigModule_ProvideDcgConfigFactory(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
  }

  @Override
  public Single<DcgConfig> get() {
    return provideDcgConfig(dcgConfigRepositoryProvider.get());
  }

  public static ConfigModule_ProvideDcgConfigFactory create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    return new ConfigModule_ProvideDcgConfigFactory(dcgConfigRepositoryProvider);
  }

  /**
   * Throws NullPointerException when the module returns a null Single; otherwise the Single is
   * returned unchanged.
   */
  public static Single<DcgConfig> provideDcgConfig(DcgConfigRepository dcgConfigRepository) {
    return Preconditions.checkNotNullFromProvides(ConfigModule.provideDcgConfig(dcgConfigRepository));
  }
}
