/*
 * Turns a DcgConfigManager into a Single of DalvoLioStatus by delegating to
 * ConfigModule.Companion.provideDalvoLio. The manager comes from a provider that is read each time
 * get() runs. The factory holds no state beyond that provider, so create can build it before the
 * manager is ever resolved.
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
 * Unscoped: each get() asks the module for a new Single of DalvoLioStatus built from the manager.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigModule_Companion_ProvideDalvoLioFactory implements Factory<Single<DalvoLioStatus>> {
  private final Provider<DcgConfigManager> dcgConfigManagerProvider;

  public ConfigModule_Companion_ProvideDalvoLioFactory(
      Provider<DcgConfigManager> dcgConfigManagerProvider) {
    this.dcgConfigManagerProvider = dcgConfigManagerProvider;
  }

  @Override
  public Single<DalvoLioStatus> get() {
    return provideDalvoLio(dcgConfigManagerProvider.get());
  }

  public static ConfigModule_Companion_ProvideDalvoLioFactory create(
      Provider<DcgConfigManager> dcgConfigManagerProvider) {
    return new ConfigModule_Companion_ProvideDalvoLioFactory(dcgConfigManagerProvider);
  }

  /**
   * Only the Single reference is null-checked, and a null Single makes this throw
   * NullPointerException; whatever the Single later emits is not inspected here.
   */
  public static Single<DalvoLioStatus> provideDalvoLio(DcgConfigManager dcgConfigManager) {
    return Preconditions.checkNotNullFromProvides(ConfigModule.Companion.provideDalvoLio(dcgConfigManager));
  }
}
