/*
 * Supplies WelcomeScreenProvider objects to Dagger from a configuration manager provider and a
 * data manager provider. create stores both in a factory, and each get call resolves them and
 * passes them to newInstance. newInstance calls the WelcomeScreenProvider constructor with the
 * configuration manager first.
 */
package com.privoza.delta.datamanager.repository.onboarding.interactor;

import com.privoza.delta.configuration.DcgConfigManager;
import com.privoza.delta.datamanager.DataManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WelcomeScreenProvider_Factory implements Factory<WelcomeScreenProvider> {
  private final Provider<DcgConfigManager> dcgConfigManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  public WelcomeScreenProvider_Factory(Provider<DcgConfigManager> dcgConfigManagerProvider,
      Provider<DataManager> dataManagerProvider) {
    this.dcgConfigManagerProvider = dcgConfigManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public WelcomeScreenProvider get() {
    // Both providers are resolved on every call, so a new WelcomeScreenProvider is built each time
    // get runs.
    return newInstance(dcgConfigManagerProvider.get(), dataManagerProvider.get());
  }

  public static WelcomeScreenProvider_Factory create(
      Provider<DcgConfigManager> dcgConfigManagerProvider,
      Provider<DataManager> dataManagerProvider) {
    return new WelcomeScreenProvider_Factory(dcgConfigManagerProvider, dataManagerProvider);
  }

  /**
   * Usable directly when both dependencies are already at hand, with no providers involved.
   */
  public static WelcomeScreenProvider newInstance(DcgConfigManager dcgConfigManager,
      DataManager dataManager) {
    return new WelcomeScreenProvider(dcgConfigManager, dataManager);
  }
}
