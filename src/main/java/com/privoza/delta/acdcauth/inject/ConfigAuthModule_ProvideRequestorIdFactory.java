/*
 * Supplies the String bound under the AuthRequestorId qualifier from
 * ConfigAuthModule.provideRequestorId, and rejects null with a NullPointerException.
 */
package com.privoza.delta.acdcauth.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Several String bindings in this package differ only by qualifier (AuthSuccessUri,
 * AuthSuccessUrl, UpsellPromoPackage), so this qualifier must match the one at the injection site
 * or a different string is injected.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("com.privoza.delta.acdcauth.inject.AuthRequestorId")
@DaggerGenerated
public final class ConfigAuthModule_ProvideRequestorIdFactory implements Factory<String> {
  private final ConfigAuthModule module;

  public ConfigAuthModule_ProvideRequestorIdFactory(ConfigAuthModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideRequestorId(module);
  }

  public static ConfigAuthModule_ProvideRequestorIdFactory create(ConfigAuthModule module) {
    return new ConfigAuthModule_ProvideRequestorIdFactory(module);
  }

  public static String provideRequestorId(ConfigAuthModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRequestorId());
  }
}
