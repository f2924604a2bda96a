/*
 * Supplies a Single of CcpaConfiguration for Dagger, derived from a DcgConfigRepository through
 * the companion object of MyAccountModule. Each get() resolves the repository and calls the module
 * method again. It returns the Single rather than a configuration value, so callers must subscribe
 * to it to obtain the configuration.
 */
package com.privoza.delta.myaccount;

import com.privoza.delta.analytics.ccpa.CcpaConfiguration;
import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyAccountModule_Companion_ProvidesCcpaConfigurationFactory implements Factory<Single<CcpaConfiguration>> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  public MyAccountModule_Companion_ProvidesCcpaConfigurationFactory(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
  }

  @Override
  public Single<CcpaConfiguration> get() {
    return providesCcpaConfiguration(dcgConfigRepositoryProvider.get());
  }

  public static MyAccountModule_Companion_ProvidesCcpaConfigurationFactory create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    return new MyAccountModule_Companion_ProvidesCcpaConfigurationFactory(dcgConfigRepositoryProvider);
  }

  public static Single<CcpaConfiguration> providesCcpaConfiguration(
      DcgConfigRepository dcgConfigRepository) {
    // A null Single from the module method becomes a NullPointerException here. A Single that
    // later emits an error is passed on unchanged, because this method does not inspect it.
    return Preconditions.checkNotNullFromProvides(MyAccountModule.Companion.providesCcpaConfiguration(dcgConfigRepository));
  }
}
