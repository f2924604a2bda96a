/*
 * Supplies the unqualified MvpdSubscription from ConfigAuthModule.provideRequiredMvpdNetworks.
 * get() forwards to the static method, which calls the module each time and throws a
 * NullPointerException on a null result. The Reusable scope metadata leaves it to the component
 * whether an instance is shared.
 */
package com.privoza.delta.acdcauth.inject;

import com.privoza.delta.configuration.models.MvpdSubscription;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class ConfigAuthModule_ProvideRequiredMvpdNetworksFactory implements Factory<MvpdSubscription> {
  private final ConfigAuthModule module;

  public ConfigAuthModule_ProvideRequiredMvpdNetworksFactory(ConfigAuthModule module) {
    this.module = module;
  }

  @Override
  public MvpdSubscription get() {
    return provideRequiredMvpdNetworks(module);
  }

  public static ConfigAuthModule_ProvideRequiredMvpdNetworksFactory create(ConfigAuthModule module) {
    return new ConfigAuthModule_ProvideRequiredMvpdNetworksFactory(module);
  }

  /**
   * Static entry point for callers that need no factory instance. It keeps the same null rule as
   * get().
   */
  public static MvpdSubscription provideRequiredMvpdNetworks(ConfigAuthModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRequiredMvpdNetworks());
  }
}
