/*
 * Supplies the application-scoped map of String keys to AuthNetwork objects under the AcdcNetworks
 * qualifier. get() forwards to the static provideAcdcNetworks, which asks ConfigAuthModule for the
 * map and rejects a null result.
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
@QualifierMetadata("com.privoza.delta.acdcauth.inject.AcdcNetworks")
@DaggerGenerated
public final class ConfigAuthModule_ProvideAcdcNetworksFactory implements Factory<HashMap<String, AuthNetwork>> {
  private final ConfigAuthModule module;

  public ConfigAuthModule_ProvideAcdcNetworksFactory(ConfigAuthModule module) {
    this.module = module;
  }

  @Override
  public HashMap<String, AuthNetwork> get() {
    return provideAcdcNetworks(module);
  }

  public static ConfigAuthModule_ProvideAcdcNetworksFactory create(ConfigAuthModule module) {
    return new ConfigAuthModule_ProvideAcdcNetworksFactory(module);
  }

  /**
   * Runs the module method on every call, and nothing here caches the map, so sharing one map per
   * scope is left to the component. A null from the module raises a NullPointerException instead
   * of being injected.
   */
  public static HashMap<String, AuthNetwork> provideAcdcNetworks(ConfigAuthModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAcdcNetworks());
  }
}
