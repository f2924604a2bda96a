/*
 * Supplies the String bound under AuthSuccessUri from ConfigAuthModule.provideSuccessUri, and
 * throws a NullPointerException if the module returns null.
 */
package com.privoza.delta.acdcauth.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Differs from the success-URL factory only in its qualifier and module method. Both produce a
 * String, so swapping the qualifier would inject the other value without any type error.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("com.privoza.delta.acdcauth.inject.AuthSuccessUri")
@DaggerGenerated
public final class ConfigAuthModule_ProvideSuccessUriFactory implements Factory<String> {
  private final ConfigAuthModule module;

  public ConfigAuthModule_ProvideSuccessUriFactory(ConfigAuthModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideSuccessUri(module);
  }

  public static ConfigAuthModule_ProvideSuccessUriFactory create(ConfigAuthModule module) {
    return new ConfigAuthModule_ProvideSuccessUriFactory(module);
  }

  public static String provideSuccessUri(ConfigAuthModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSuccessUri());
  }
}
