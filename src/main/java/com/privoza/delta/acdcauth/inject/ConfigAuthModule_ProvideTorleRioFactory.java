/*
 * Supplies the TorleRio bound under the AuthTorleRio qualifier from
 * ConfigAuthModule.provideTorleRio. get() forwards to the static method, which null-checks what
 * the module returns.
 */
package com.privoza.delta.acdcauth.inject;

import com.privoza.delta.configuration.models.torlerio.TorleRio;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("com.privoza.delta.acdcauth.inject.AuthTorleRio")
@DaggerGenerated
public final class ConfigAuthModule_ProvideTorleRioFactory implements Factory<TorleRio> {
  private final ConfigAuthModule module;

  public ConfigAuthModule_ProvideTorleRioFactory(ConfigAuthModule module) {
    this.module = module;
  }

  @Override
  public TorleRio get() {
    return provideTorleRio(module);
  }

  public static ConfigAuthModule_ProvideTorleRioFactory create(ConfigAuthModule module) {
    return new ConfigAuthModule_ProvideTorleRioFactory(module);
  }

  /**
   * Calls the module afresh on every invocation and throws a NullPointerException instead of
   * returning null.
   */
  public static TorleRio provideTorleRio(ConfigAuthModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTorleRio());
  }
}
