/*
 * Delegates to the static ConfigModule.provideDalvoLio, handing it the DcgConfigManager read from
 * the stored provider on each get(). The provider is fixed at construction through create or the
 * constructor, and the factory keeps no other state.
 */
package com.privoza.delta.configuration.inject;

import com.privoza.delta.configuration.DcgConfigManager;
import com.privoza.delta.configuration.models.DalvoLioStatus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

/**
 * Unscoped: each get() produces a new Single of DalvoLioStatus.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigModule_ProvideDalvoLioFactory implements Factory<Single<DalvoLioStatus>> {
  private final Provider<DcgConfigManager> dcgConfigManagerProvider;

  public ConfigModule_ProvideDalvoLioFactory(Provider<DcgConfigManager> dcgConfigManagerProvider) {
    this.dcgConfigManagerProvider = dcgConfigManagerProvider;
  }

  @Override
  public Single<DalvoLioStatus> get() {
    return provideDalvoLio(dcgConfigManagerProvider.get());
  }

  public static ConfigModule_ProvideDalvoLioFactory create(
      Provider<DcgConfigManager> dcgConfigManagerProvider) {
    return new ConfigModule_ProvideDalvoLioFactory(dcgConfigManagerProvider);
  }

  /**
   * The Single returned by the module is null-checked, and a null causes NullPointerException; the
   * values it emits are not examined.
   */
  public static Single<DalvoLioStatus> provideDalvoLio(DcgConfigManager dcgConfigManager) {
    return Preconditions.checkNotNullFromProvides(ConfigModule.provideDalvoLio(dcgConfigManager));
  }
}
