/*
 * Supplies a Single of CcpaConfiguration from a DcgConfigRepository, like the companion-based
 * factory. The difference is that it calls providesCcpaConfiguration declared directly on
 * MyAccountModule rather than on its Companion. get() resolves the repository on every call and
 * returns whatever Single the module builds.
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
public final class MyAccountModule_ProvidesCcpaConfigurationFactory implements Factory<Single<CcpaConfiguration>> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  public MyAccountModule_ProvidesCcpaConfigurationFactory(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
  }

  @Override
  public Single<CcpaConfiguration> get() {
    return providesCcpaConfiguration(dcgConfigRepositoryProvider.get());
  }

  public static MyAccountModule_ProvidesCcpaConfigurationFactory create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    return new MyAccountModule_ProvidesCcpaConfigurationFactory(dcgConfigRepositoryProvider);
  }

  public static Single<CcpaConfiguration> providesCcpaConfiguration(
      DcgConfigRepository dcgConfigRepository) {
    // This is a static call on MyAccountModule itself. A null return raises a NullPointerException
    // before it can reach any consumer, while the Single's own contents are passed through without
    // being checked.
    return Preconditions.checkNotNullFromProvides(MyAccountModule.providesCcpaConfiguration(dcgConfigRepository));
  }
}
