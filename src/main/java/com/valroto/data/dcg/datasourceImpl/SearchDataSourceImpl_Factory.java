/*
 * Supplies SearchDataSourceImpl objects by combining a DcgConfigRepository with an
 * ApiScreenService. Both providers are only stored by the constructor and create(), and are
 * queried inside get(). Each get() call therefore asks both providers again and builds a new
 * SearchDataSourceImpl around the results.
 */
package com.valroto.data.dcg.datasourceImpl;

import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.valroto.data.dcg.service.ApiScreenService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SearchDataSourceImpl_Factory implements Factory<SearchDataSourceImpl> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<ApiScreenService> apiScreenServiceProvider;

  public SearchDataSourceImpl_Factory(Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<ApiScreenService> apiScreenServiceProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.apiScreenServiceProvider = apiScreenServiceProvider;
  }

  @Override
  public SearchDataSourceImpl get() {
    // Providers are read in argument order, repository first and service second, to match the
    // constructor parameters of SearchDataSourceImpl.
    return newInstance(dcgConfigRepositoryProvider.get(), apiScreenServiceProvider.get());
  }

  public static SearchDataSourceImpl_Factory create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<ApiScreenService> apiScreenServiceProvider) {
    return new SearchDataSourceImpl_Factory(dcgConfigRepositoryProvider, apiScreenServiceProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build the data source without any
   * providers.
   */
  public static SearchDataSourceImpl newInstance(DcgConfigRepository dcgConfigRepository,
      ApiScreenService apiScreenService) {
    return new SearchDataSourceImpl(dcgConfigRepository, apiScreenService);
  }
}
