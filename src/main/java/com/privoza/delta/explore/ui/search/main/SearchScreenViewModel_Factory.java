/*
 * Builds SearchScreenViewModel instances for Dagger from four providers: the perform-search use
 * case, the search result tab item mapper, the feature flag reader and the search screen event
 * handler. Construction and create just keep the providers. get asks each provider for a value at
 * call time and passes the four values to newInstance, which calls the view model constructor.
 * Every get therefore gives a separate view model that shares only what the providers share.
 */
package com.privoza.delta.explore.ui.search.main;

import com.privoza.delta.eventhandler.SearchScreenEventHandler;
import com.privoza.delta.explore.mapper.SearchResultTabItemMapper;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.usecases.search.GetSearchPerformUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchScreenViewModel_Factory implements Factory<SearchScreenViewModel> {
  private final Provider<GetSearchPerformUseCase> getSearchPerformUseCaseProvider;

  private final Provider<SearchResultTabItemMapper> searchResultTabItemMapperProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<SearchScreenEventHandler> searchScreenEventHandlerProvider;

  public SearchScreenViewModel_Factory(
      Provider<GetSearchPerformUseCase> getSearchPerformUseCaseProvider,
      Provider<SearchResultTabItemMapper> searchResultTabItemMapperProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<SearchScreenEventHandler> searchScreenEventHandlerProvider) {
    this.getSearchPerformUseCaseProvider = getSearchPerformUseCaseProvider;
    this.searchResultTabItemMapperProvider = searchResultTabItemMapperProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.searchScreenEventHandlerProvider = searchScreenEventHandlerProvider;
  }

  @Override
  public SearchScreenViewModel get() {
    // Providers are read left to right; if one throws, the later ones are never queried and
    // nothing is built.
    return newInstance(getSearchPerformUseCaseProvider.get(), searchResultTabItemMapperProvider.get(), featureFlagReaderProvider.get(), searchScreenEventHandlerProvider.get());
  }

  public static SearchScreenViewModel_Factory create(
      Provider<GetSearchPerformUseCase> getSearchPerformUseCaseProvider,
      Provider<SearchResultTabItemMapper> searchResultTabItemMapperProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<SearchScreenEventHandler> searchScreenEventHandlerProvider) {
    return new SearchScreenViewModel_Factory(getSearchPerformUseCaseProvider, searchResultTabItemMapperProvider, featureFlagReaderProvider, searchScreenEventHandlerProvider);
  }

  /**
   * Arguments reach the constructor by position, so this parameter list must stay in the same
   * order as the SearchScreenViewModel constructor.
   */
  public static SearchScreenViewModel newInstance(
      GetSearchPerformUseCase getSearchPerformUseCase,
      SearchResultTabItemMapper searchResultTabItemMapper, FeatureFlagReader featureFlagReader,
      SearchScreenEventHandler searchScreenEventHandler) {
    return new SearchScreenViewModel(getSearchPerformUseCase, searchResultTabItemMapper, featureFlagReader, searchScreenEventHandler);
  }
}
