/*
 * Supplies ConfigLaunchStep instances by pulling a DcgConfigRepository and a
 * ConfigFeatureFlagsInitializer from their providers and handing them to the constructor. create
 * stores the two providers without resolving them, and get resolves both on each call and returns
 * a new step.
 */
package com.privoza.delta.configuration;

import com.privoza.delta.configuration.featureflags.ConfigFeatureFlagsInitializer;
import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ConfigLaunchStep_Factory implements Factory<ConfigLaunchStep> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<ConfigFeatureFlagsInitializer> configFlagsProvider;

  public ConfigLaunchStep_Factory(Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<ConfigFeatureFlagsInitializer> configFlagsProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.configFlagsProvider = configFlagsProvider;
  }

  @Override
  public ConfigLaunchStep get() {
    // Arguments are evaluated left to right, so the repository provider is asked before the flags
    // provider; whether either one returns a shared or a fresh object is decided by its own
    // binding.
    return newInstance(dcgConfigRepositoryProvider.get(), configFlagsProvider.get());
  }

  public static ConfigLaunchStep_Factory create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<ConfigFeatureFlagsInitializer> configFlagsProvider) {
    return new ConfigLaunchStep_Factory(dcgConfigRepositoryProvider, configFlagsProvider);
  }

  public static ConfigLaunchStep newInstance(DcgConfigRepository dcgConfigRepository,
      ConfigFeatureFlagsInitializer configFlags) {
    return new ConfigLaunchStep(dcgConfigRepository, configFlags);
  }
}
