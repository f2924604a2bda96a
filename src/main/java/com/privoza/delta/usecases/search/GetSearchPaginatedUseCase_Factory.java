/*
 * Builds GetSearchPaginatedUseCase objects for Dagger around one SearchRepository provider. The
 * constructor, or create, stores the provider, and get() resolves it and passes the result to
 * newInstance.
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
public final class GetSearchPaginatedUseCase_Factory implements Factory<GetSearchPaginatedUseCase> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  public GetSearchPaginatedUseCase_Factory(
      Provider<SearchRepository> searchRepositoryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public GetSearchPaginatedUseCase get() {
    // A new use case is made on every call. Whether the repository is shared between use cases
    // depends on how the provider behind searchRepositoryProvider is bound.
    return newInstance(searchRepositoryProvider.get());
  }

  public static GetSearchPaginatedUseCase_Factory create(
      Provider<SearchRepository> searchRepositoryProvider) {
    return new GetSearchPaginatedUseCase_Factory(searchRepositoryProvider);
  }

  public static GetSearchPaginatedUseCase newInstance(SearchRepository searchRepository) {
    return new GetSearchPaginatedUseCase(searchRepository);
  }
}
