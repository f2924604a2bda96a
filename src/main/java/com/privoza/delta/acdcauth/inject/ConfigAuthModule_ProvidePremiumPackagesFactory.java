/*
 * Supplies the unqualified HashMap of String to AuthNetwork from
 * ConfigAuthModule.providePremiumPackages, and is application-scoped like the AcdcNetworks map.
 * Both maps have the same type, so the empty qualifier here, against the AcdcNetworks qualifier
 * there, is what keeps the two bindings apart.
 */
package com.privoza.delta.acdcauth.inject;

import com.privoza.delta.acdcauth.data.AuthNetwork;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.HashMap;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class ConfigAuthModule_ProvidePremiumPackagesFactory implements Factory<HashMap<String, AuthNetwork>> {
  private final ConfigAuthModule module;

  public ConfigAuthModule_ProvidePremiumPackagesFactory(ConfigAuthModule module) {
    this.module = module;
  }

  @Override
  public HashMap<String, AuthNetwork> get() {
    return providePremiumPackages(module);
  }

  public static ConfigAuthModule_ProvidePremiumPackagesFactory create(ConfigAuthModule module) {
    return new ConfigAuthModule_ProvidePremiumPackagesFactory(module);
  }

  /**
   * Calls the module on every use and throws a NullPointerException if it returns null.
   */
  public static HashMap<String, AuthNetwork> providePremiumPackages(ConfigAuthModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePremiumPackages());
  }
}
