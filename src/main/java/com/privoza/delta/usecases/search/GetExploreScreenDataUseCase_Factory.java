/*
 * Builds GetExploreScreenDataUseCase objects for Dagger from one ExploreRepository provider. get()
 * resolves the provider and passes the repository to newInstance, which calls the use case's
 * constructor.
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
public final class GetExploreScreenDataUseCase_Factory implements Factory<GetExploreScreenDataUseCase> {
  private final Provider<ExploreRepository> exploreRepositoryProvider;

  public GetExploreScreenDataUseCase_Factory(
      Provider<ExploreRepository> exploreRepositoryProvider) {
    this.exploreRepositoryProvider = exploreRepositoryProvider;
  }

  @Override
  public GetExploreScreenDataUseCase get() {
    // The repository is resolved on each call rather than once at construction, so the factory can
    // exist before the repository is available.
    return newInstance(exploreRepositoryProvider.get());
  }

  public static GetExploreScreenDataUseCase_Factory create(
      Provider<ExploreRepository> exploreRepositoryProvider) {
    return new GetExploreScreenDataUseCase_Factory(exploreRepositoryProvider);
  }

  public static GetExploreScreenDataUseCase newInstance(ExploreRepository exploreRepository) {
    return new GetExploreScreenDataUseCase(exploreRepository);
  }
}
