/*
 * Builds CacheSearchDataSourceImpl objects for the injection graph by wrapping whatever
 * SearchDataSource its provider supplies when get() runs.
 */
package com.valroto.data.dcg.datasourceImpl;

import com.valroto.data.dcg.datasource.SearchDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CacheSearchDataSourceImpl_Factory implements Factory<CacheSearchDataSourceImpl> {
  /**
   * Left unresolved until get(), so each get() call reads the provider again.
   */
  private final Provider<SearchDataSource> searchDataSourceProvider;

  public CacheSearchDataSourceImpl_Factory(Provider<SearchDataSource> searchDataSourceProvider) {
    this.searchDataSourceProvider = searchDataSourceProvider;
  }

  @Override
  public CacheSearchDataSourceImpl get() {
    return newInstance(searchDataSourceProvider.get());
  }

  public static CacheSearchDataSourceImpl_Factory create(
      Provider<SearchDataSource> searchDataSourceProvider) {
    return new CacheSearchDataSourceImpl_Factory(searchDataSourceProvider);
  }

  /**
   * Takes the SearchDataSource directly, skipping the provider; get() also ends up here.
   */
  public static CacheSearchDataSourceImpl newInstance(SearchDataSource searchDataSource) {
    return new CacheSearchDataSourceImpl(searchDataSource);
  }
}
