/*
 * Builds ExploreContentViewModel instances for Dagger from one provider of the paginated
 * explore-data use case. get pulls a use case from that provider on each call and hands it to
 * newInstance, so every get yields a new view model. newInstance also lets a caller supply the use
 * case directly.
 */
package com.privoza.delta.explore.ui.explore.content;

import com.privoza.delta.usecases.search.GetExploreScreenPaginatedDataUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExploreContentViewModel_Factory implements Factory<ExploreContentViewModel> {
  private final Provider<GetExploreScreenPaginatedDataUseCase> getExploreScreenPaginatedDataUseCaseProvider;

  public ExploreContentViewModel_Factory(
      Provider<GetExploreScreenPaginatedDataUseCase> getExploreScreenPaginatedDataUseCaseProvider) {
    this.getExploreScreenPaginatedDataUseCaseProvider = getExploreScreenPaginatedDataUseCaseProvider;
  }

  @Override
  public ExploreContentViewModel get() {
    return newInstance(getExploreScreenPaginatedDataUseCaseProvider.get());
  }

  /**
   * Only wraps the provider with no checks, so a null provider fails later, when get calls it.
   */
  public static ExploreContentViewModel_Factory create(
      Provider<GetExploreScreenPaginatedDataUseCase> getExploreScreenPaginatedDataUseCaseProvider) {
    return new ExploreContentViewModel_Factory(getExploreScreenPaginatedDataUseCaseProvider);
  }

  public static ExploreContentViewModel newInstance(
      GetExploreScreenPaginatedDataUseCase getExploreScreenPaginatedDataUseCase) {
    return new ExploreContentViewModel(getExploreScreenPaginatedDataUseCase);
  }
}
