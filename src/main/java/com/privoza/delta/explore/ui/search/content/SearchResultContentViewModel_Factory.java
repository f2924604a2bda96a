/*
 * Builds SearchResultContentViewModel instances for Dagger from a provider of the paginated search
 * use case. get fetches a use case from the provider on each call and forwards it to newInstance,
 * which invokes the view model constructor, so no instance is reused. create and the constructor
 * only store the provider. newInstance can be called directly when a use case is already in hand.
 */
package com.privoza.delta.explore.ui.search.content;

import com.privoza.delta.usecases.search.GetSearchPaginatedUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchResultContentViewModel_Factory implements Factory<SearchResultContentViewModel> {
  private final Provider<GetSearchPaginatedUseCase> getSearchPaginatedUseCaseProvider;

  public SearchResultContentViewModel_Factory(
      Provider<GetSearchPaginatedUseCase> getSearchPaginatedUseCaseProvider) {
    this.getSearchPaginatedUseCaseProvider = getSearchPaginatedUseCaseProvider;
  }

  @Override
  public SearchResultContentViewModel get() {
    return newInstance(getSearchPaginatedUseCaseProvider.get());
  }

  public static SearchResultContentViewModel_Factory create(
      Provider<GetSearchPaginatedUseCase> getSearchPaginatedUseCaseProvider) {
    return new SearchResultContentViewModel_Factory(getSearchPaginatedUseCaseProvider);
  }

  public static SearchResultContentViewModel newInstance(
      GetSearchPaginatedUseCase getSearchPaginatedUseCase) {
    return new SearchResultContentViewModel(getSearchPaginatedUseCase);
  }
}
