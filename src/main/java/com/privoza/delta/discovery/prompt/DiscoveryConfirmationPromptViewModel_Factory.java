/*
 * Supplies DiscoveryConfirmationPromptViewModel instances from a single DcgConfigRepository
 * provider. The repository is resolved only when get() is called and is passed to the view model
 * constructor through newInstance.
 */
package com.privoza.delta.discovery.prompt;

import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class DiscoveryConfirmationPromptViewModel_Factory implements Factory<DiscoveryConfirmationPromptViewModel> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  public DiscoveryConfirmationPromptViewModel_Factory(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
  }

  @Override
  public DiscoveryConfirmationPromptViewModel get() {
    // Each call asks the provider again and returns a new view model. This factory caches nothing,
    // despite the fragment scope recorded above.
    return newInstance(dcgConfigRepositoryProvider.get());
  }

  public static DiscoveryConfirmationPromptViewModel_Factory create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    return new DiscoveryConfirmationPromptViewModel_Factory(dcgConfigRepositoryProvider);
  }

  /**
   * Gives callers that already hold a repository a direct path that skips the provider.
   */
  public static DiscoveryConfirmationPromptViewModel newInstance(
      DcgConfigRepository dcgConfigRepository) {
    return new DiscoveryConfirmationPromptViewModel(dcgConfigRepository);
  }
}
