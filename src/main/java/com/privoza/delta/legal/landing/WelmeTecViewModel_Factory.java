/*
 * Supplies WelmeTecViewModel instances built from a single DcgConfigRepository; each get()
 * resolves the repository and constructs a fresh model. The FragmentScope on the class lets the
 * component, once it applies that scope, share one model between the adapter and the view
 * delegate, which both request it through a Provider.
 */
package com.privoza.delta.legal.landing;

import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata
public final class WelmeTecViewModel_Factory implements Factory<WelmeTecViewModel> {
  private final Provider<DcgConfigRepository> configRepoProvider;

  public WelmeTecViewModel_Factory(Provider<DcgConfigRepository> configRepoProvider) {
    this.configRepoProvider = configRepoProvider;
  }

  @Override
  public WelmeTecViewModel get() {
    return newInstance(configRepoProvider.get());
  }

  public static WelmeTecViewModel_Factory create(
      Provider<DcgConfigRepository> configRepoProvider) {
    return new WelmeTecViewModel_Factory(configRepoProvider);
  }

  public static WelmeTecViewModel newInstance(DcgConfigRepository configRepo) {
    return new WelmeTecViewModel(configRepo);
  }
}
