/*
 * Builds GetSearchPerformUseCase objects for Dagger from a SearchRepository provider. The provider
 * is resolved only inside get(), and the repository is passed to newInstance, which calls the use
 * case's constructor.
 */
package com.privoza.delta.usecases.search;

import com.privoza.delta.repository.search.SearchRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetSearchPerformUseCase_Factory implements Factory<GetSearchPerformUseCase> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  public GetSearchPerformUseCase_Factory(
      Provider<SearchRepository> searchRepositoryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public GetSearchPerformUseCase get() {
    return newInstance(searchRepositoryProvider.get());
  }

  public static GetSearchPerformUseCase_Factory create(
      Provider<SearchRepository> searchRepositoryProvider) {
    return new GetSearchPerformUseCase_Factory(searchRepositoryProvider);
  }

  /**
   * Code that already holds a SearchRepository can call this directly, skip the provider lookup
   * that get() performs, and get a use case built the same way.
   */
  public static GetSearchPerformUseCase newInstance(SearchRepository searchRepository) {
    return new GetSearchPerformUseCase(searchRepository);
  }
}
