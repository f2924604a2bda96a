/*
 * Supplies the default server timeout under the AcdcDefaultServerTimeOut qualifier by reading
 * ConfigAuthModule.provideDefaultServerTimeout.
 */
package com.privoza.delta.acdcauth.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("com.privoza.delta.acdcauth.inject.AcdcDefaultServerTimeOut")
@DaggerGenerated
public final class ConfigAuthModule_ProvideDefaultServerTimeoutFactory implements Factory<Long> {
  private final ConfigAuthModule module;

  public ConfigAuthModule_ProvideDefaultServerTimeoutFactory(ConfigAuthModule module) {
    this.module = module;
  }

  @Override
  public Long get() {
    return provideDefaultServerTimeout(module);
  }

  public static ConfigAuthModule_ProvideDefaultServerTimeoutFactory create(ConfigAuthModule module) {
    return new ConfigAuthModule_ProvideDefaultServerTimeoutFactory(module);
  }

  /**
   * Returns a primitive long, so unlike the other provide methods it has no null check. get()
   * boxes the value to Long, so a module value of 30000 is injected as Long.valueOf(30000).
   */
  public static long provideDefaultServerTimeout(ConfigAuthModule instance) {
    return instance.provideDefaultServerTimeout();
  }
}
