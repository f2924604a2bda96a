/*
 * Builds GetExploreScreenPaginatedDataUseCase objects for Dagger from an ExploreRepository
 * provider stored at construction. get() resolves that provider and forwards the repository to
 * newInstance, the only caller of the use case's constructor.
 */
package com.privoza.delta.usecases.search;

import com.privoza.delta.repository.search.ExploreRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetExploreScreenPaginatedDataUseCase_Factory implements Factory<GetExploreScreenPaginatedDataUseCase> {
  private final Provider<ExploreRepository> exploreRepositoryProvider;

  public GetExploreScreenPaginatedDataUseCase_Factory(
      Provider<ExploreRepository> exploreRepositoryProvider) {
    this.exploreRepositoryProvider = exploreRepositoryProvider;
  }

  @Override
  public GetExploreScreenPaginatedDataUseCase get() {
    // Each call returns a new use case, so any state a use case keeps on itself is not shared
    // between the results of separate get() calls.
    return newInstance(exploreRepositoryProvider.get());
  }

  public static GetExploreScreenPaginatedDataUseCase_Factory create(
      Provider<ExploreRepository> exploreRepositoryProvider) {
    return new GetExploreScreenPaginatedDataUseCase_Factory(exploreRepositoryProvider);
  }

  public static GetExploreScreenPaginatedDataUseCase newInstance(
      ExploreRepository exploreRepository) {
    return new GetExploreScreenPaginatedDataUseCase(exploreRepository);
  }
}
