/*
 * Makes AboutViewModel.Factory objects, each built around a DcgConfigRepository. create wraps the
 * provider, and get resolves it and calls newInstance, which a caller can also use directly with a
 * repository in hand. Nothing is cached here, even though the scope annotation records
 * FragmentScope.
 */
package com.privoza.delta.about;

import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class AboutViewModel_Factory_Factory implements Factory<AboutViewModel.Factory> {
  private final Provider<DcgConfigRepository> configRepoProvider;

  public AboutViewModel_Factory_Factory(Provider<DcgConfigRepository> configRepoProvider) {
    this.configRepoProvider = configRepoProvider;
  }

  @Override
  public AboutViewModel.Factory get() {
    return newInstance(configRepoProvider.get());
  }

  public static AboutViewModel_Factory_Factory create(
      Provider<DcgConfigRepository> configRepoProvider) {
    return new AboutViewModel_Factory_Factory(configRepoProvider);
  }

  public static AboutViewModel.Factory newInstance(DcgConfigRepository configRepo) {
    // No outer instance is given, so Factory is a static nested type of AboutViewModel.
    return new AboutViewModel.Factory(configRepo);
  }
}
