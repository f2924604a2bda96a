/*
 * Dagger factory for SearchRepositoryImpl, which needs the ApiScreenService, a
 * SearchResponseMapper and a DomainAbstractItemMapper. get() resolves the three providers in that
 * order and passes the results to newInstance. newInstance is the single place that calls the
 * constructor, so the provider path and direct calls share one construction step.
 */
package com.valroto.data.dcg.repository.search;

import com.valroto.data.dcg.mapping.DomainAbstractItemMapper;
import com.valroto.data.dcg.mapping.search.SearchResponseMapper;
import com.valroto.data.dcg.service.ApiScreenService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SearchRepositoryImpl_Factory implements Factory<SearchRepositoryImpl> {
  private final Provider<ApiScreenService> apiScreenServiceProvider;

  /**
   * The response mapper this provider yields is itself built around a SearchDomainItemsMapper, as
   * SearchResponseMapper_Factory shows.
   */
  private final Provider<SearchResponseMapper> searchResponseMapperProvider;

  private final Provider<DomainAbstractItemMapper> domainAbstractItemMapperProvider;

  public SearchRepositoryImpl_Factory(Provider<ApiScreenService> apiScreenServiceProvider,
      Provider<SearchResponseMapper> searchResponseMapperProvider,
      Provider<DomainAbstractItemMapper> domainAbstractItemMapperProvider) {
    this.apiScreenServiceProvider = apiScreenServiceProvider;
    this.searchResponseMapperProvider = searchResponseMapperProvider;
    this.domainAbstractItemMapperProvider = domainAbstractItemMapperProvider;
  }

  @Override
  public SearchRepositoryImpl get() {
    // Each call builds a new repository; whether the three dependencies are shared between calls
    // is decided by the providers, not here.
    return newInstance(apiScreenServiceProvider.get(), searchResponseMapperProvider.get(), domainAbstractItemMapperProvider.get());
  }

  public static SearchRepositoryImpl_Factory create(
      Provider<ApiScreenService> apiScreenServiceProvider,
      Provider<SearchResponseMapper> searchResponseMapperProvider,
      Provider<DomainAbstractItemMapper> domainAbstractItemMapperProvider) {
    return new SearchRepositoryImpl_Factory(apiScreenServiceProvider, searchResponseMapperProvider, domainAbstractItemMapperProvider);
  }

  public static SearchRepositoryImpl newInstance(ApiScreenService apiScreenService,
      SearchResponseMapper searchResponseMapper, DomainAbstractItemMapper domainAbstractItemMapper) {
    return new SearchRepositoryImpl(apiScreenService, searchResponseMapper, domainAbstractItemMapper);
  }
}
