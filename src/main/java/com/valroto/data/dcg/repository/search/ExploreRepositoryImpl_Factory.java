/*
 * Dagger factory that wires a screen panel mapper, a search data source, the ApiScreenService and
 * an abstract item mapper into ExploreRepositoryImpl's constructor. create only wraps the four
 * providers, so no dependency is resolved until get() runs. get() then draws one value from each
 * provider and forwards them to newInstance.
 */
package com.valroto.data.dcg.repository.search;

import com.valroto.data.dcg.datasource.SearchDataSource;
import com.valroto.data.dcg.mapping.DomainAbstractItemMapper;
import com.valroto.data.dcg.mapping.DomainScreenPanelMapper;
import com.valroto.data.dcg.service.ApiScreenService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ExploreRepositoryImpl_Factory implements Factory<ExploreRepositoryImpl> {
  /**
   * The four provider fields are final and set once in the constructor, so one factory supplies
   * the same provider set to every build.
   */
  private final Provider<DomainScreenPanelMapper> domainScreenPanelMapperProvider;

  private final Provider<SearchDataSource> searchDataSourceProvider;

  private final Provider<ApiScreenService> apiScreenServiceProvider;

  private final Provider<DomainAbstractItemMapper> domainAbstractItemMapperProvider;

  public ExploreRepositoryImpl_Factory(
      Provider<DomainScreenPanelMapper> domainScreenPanelMapperProvider,
      Provider<SearchDataSource> searchDataSourceProvider,
      Provider<ApiScreenService> apiScreenServiceProvider,
      Provider<DomainAbstractItemMapper> domainAbstractItemMapperProvider) {
    this.domainScreenPanelMapperProvider = domainScreenPanelMapperProvider;
    this.searchDataSourceProvider = searchDataSourceProvider;
    this.apiScreenServiceProvider = apiScreenServiceProvider;
    this.domainAbstractItemMapperProvider = domainAbstractItemMapperProvider;
  }

  @Override
  public ExploreRepositoryImpl get() {
    // Providers are asked in constructor-parameter order, the panel mapper first and the item
    // mapper last; a provider that throws ends the build before the later ones are asked.
    return newInstance(domainScreenPanelMapperProvider.get(), searchDataSourceProvider.get(), apiScreenServiceProvider.get(), domainAbstractItemMapperProvider.get());
  }

  public static ExploreRepositoryImpl_Factory create(
      Provider<DomainScreenPanelMapper> domainScreenPanelMapperProvider,
      Provider<SearchDataSource> searchDataSourceProvider,
      Provider<ApiScreenService> apiScreenServiceProvider,
      Provider<DomainAbstractItemMapper> domainAbstractItemMapperProvider) {
    return new ExploreRepositoryImpl_Factory(domainScreenPanelMapperProvider, searchDataSourceProvider, apiScreenServiceProvider, domainAbstractItemMapperProvider);
  }

  /**
   * Takes ready instances directly, for callers outside the provider graph; its argument order
   * must match the ExploreRepositoryImpl constructor exactly.
   */
  public static ExploreRepositoryImpl newInstance(DomainScreenPanelMapper domainScreenPanelMapper,
      SearchDataSource searchDataSource, ApiScreenService apiScreenService,
      DomainAbstractItemMapper domainAbstractItemMapper) {
    return new ExploreRepositoryImpl(domainScreenPanelMapper, searchDataSource, apiScreenService, domainAbstractItemMapper);
  }
}
