/*
 * Builds ExploreSearchViewModel instances for Dagger from four providers: the explore-screen data
 * use case, the search tab item mapper, the feature flag reader and the search screen event
 * handler. The constructor and create only store the providers, and no dependency is fetched until
 * get. get asks each provider in turn and hands the four values to newInstance, which calls the
 * view model constructor. Each get therefore yields a new view model that shares only what the
 * providers themselves share.
 */
package com.privoza.delta.explore.ui.explore.main;

import com.privoza.delta.eventhandler.SearchScreenEventHandler;
import com.privoza.delta.explore.mapper.SearchTabItemMapper;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.usecases.search.GetExploreScreenDataUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExploreSearchViewModel_Factory implements Factory<ExploreSearchViewModel> {
  private final Provider<GetExploreScreenDataUseCase> getExploreScreenDataUseCaseProvider;

  private final Provider<SearchTabItemMapper> searchTabItemMapperProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<SearchScreenEventHandler> searchScreenEventHandlerProvider;

  public ExploreSearchViewModel_Factory(
      Provider<GetExploreScreenDataUseCase> getExploreScreenDataUseCaseProvider,
      Provider<SearchTabItemMapper> searchTabItemMapperProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<SearchScreenEventHandler> searchScreenEventHandlerProvider) {
    this.getExploreScreenDataUseCaseProvider = getExploreScreenDataUseCaseProvider;
    this.searchTabItemMapperProvider = searchTabItemMapperProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.searchScreenEventHandlerProvider = searchScreenEventHandlerProvider;
  }

  @Override
  public ExploreSearchViewModel get() {
    // Providers are queried left to right, so if one throws, the later ones are never asked and no
    // view model is built.
    return newInstance(getExploreScreenDataUseCaseProvider.get(), searchTabItemMapperProvider.get(), featureFlagReaderProvider.get(), searchScreenEventHandlerProvider.get());
  }

  public static ExploreSearchViewModel_Factory create(
      Provider<GetExploreScreenDataUseCase> getExploreScreenDataUseCaseProvider,
      Provider<SearchTabItemMapper> searchTabItemMapperProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<SearchScreenEventHandler> searchScreenEventHandlerProvider) {
    return new ExploreSearchViewModel_Factory(getExploreScreenDataUseCaseProvider, searchTabItemMapperProvider, featureFlagReaderProvider, searchScreenEventHandlerProvider);
  }

  /**
   * Values are passed on by position, so this parameter order has to follow the
   * ExploreSearchViewModel constructor.
   */
  public static ExploreSearchViewModel newInstance(
      GetExploreScreenDataUseCase getExploreScreenDataUseCase,
      SearchTabItemMapper searchTabItemMapper, FeatureFlagReader featureFlagReader,
      SearchScreenEventHandler searchScreenEventHandler) {
    return new ExploreSearchViewModel(getExploreScreenDataUseCase, searchTabItemMapper, featureFlagReader, searchScreenEventHandler);
  }
}
