/*
 * Supplies the String bound under AuthSuccessUrl from ConfigAuthModule.provideSuccessUrl. get()
 * delegates to the static method, which null-checks the result.
 */
package com.privoza.delta.acdcauth.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("com.privoza.delta.acdcauth.inject.AuthSuccessUrl")
@DaggerGenerated
public final class ConfigAuthModule_ProvideSuccessUrlFactory implements Factory<String> {
  private final ConfigAuthModule module;

  public ConfigAuthModule_ProvideSuccessUrlFactory(ConfigAuthModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideSuccessUrl(module);
  }

  public static ConfigAuthModule_ProvideSuccessUrlFactory create(ConfigAuthModule module) {
    return new ConfigAuthModule_ProvideSuccessUrlFactory(module);
  }

  /**
   * Runs the module method on each call, and a null return raises a NullPointerException rather
   * than injecting null.
   */
  public static String provideSuccessUrl(ConfigAuthModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSuccessUrl());
  }
}
