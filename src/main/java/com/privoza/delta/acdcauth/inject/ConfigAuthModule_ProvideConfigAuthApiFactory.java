/*
 * Supplies the Api bound under the ConfigAuthApi qualifier by calling
 * ConfigAuthModule.provideConfigAuthApi. Both get() and the static provideConfigAuthApi take that
 * one path, and a null from the module fails with a NullPointerException.
 */
package com.privoza.delta.acdcauth.inject;

import com.privoza.delta.configuration.models.Api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("com.privoza.delta.acdcauth.inject.ConfigAuthApi")
@DaggerGenerated
public final class ConfigAuthModule_ProvideConfigAuthApiFactory implements Factory<Api> {
  private final ConfigAuthModule module;

  public ConfigAuthModule_ProvideConfigAuthApiFactory(ConfigAuthModule module) {
    this.module = module;
  }

  @Override
  public Api get() {
    return provideConfigAuthApi(module);
  }

  /**
   * Does the same as the constructor. Neither checks module for null, so a null module only fails
   * later, when get() calls it.
   */
  public static ConfigAuthModule_ProvideConfigAuthApiFactory create(ConfigAuthModule module) {
    return new ConfigAuthModule_ProvideConfigAuthApiFactory(module);
  }

  public static Api provideConfigAuthApi(ConfigAuthModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigAuthApi());
  }
}
