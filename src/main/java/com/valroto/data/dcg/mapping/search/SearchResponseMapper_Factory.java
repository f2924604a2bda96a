/*
 * Dagger factory for SearchResponseMapper, whose only dependency is a SearchDomainItemsMapper.
 * get() pulls that mapper from its provider and hands it to newInstance, which runs the
 * constructor.
 */
package com.valroto.data.dcg.mapping.search;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SearchResponseMapper_Factory implements Factory<SearchResponseMapper> {
  private final Provider<SearchDomainItemsMapper> searchDomainItemsMapperProvider;

  public SearchResponseMapper_Factory(
      Provider<SearchDomainItemsMapper> searchDomainItemsMapperProvider) {
    this.searchDomainItemsMapperProvider = searchDomainItemsMapperProvider;
  }

  @Override
  public SearchResponseMapper get() {
    // Nothing is memoized here, so any reuse of instances depends on how the provider itself is
    // bound.
    return newInstance(searchDomainItemsMapperProvider.get());
  }

  public static SearchResponseMapper_Factory create(
      Provider<SearchDomainItemsMapper> searchDomainItemsMapperProvider) {
    return new SearchResponseMapper_Factory(searchDomainItemsMapperProvider);
  }

  public static SearchResponseMapper newInstance(SearchDomainItemsMapper searchDomainItemsMapper) {
    return new SearchResponseMapper(searchDomainItemsMapper);
  }
}
