/*
 * Dagger factory for SearchDomainItemsMapper with one provider per constructor dependency. get()
 * asks each provider for a value and passes both to newInstance, which calls the constructor. The
 * static create only wraps the providers. newInstance lets a caller that already holds both
 * mappers build the mapper without any providers.
 */
package com.valroto.data.dcg.mapping.search;

import com.valroto.data.dcg.mapping.DomainAbstractItemMapper;
import com.valroto.data.dcg.mapping.DomainPaginationViewMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SearchDomainItemsMapper_Factory implements Factory<SearchDomainItemsMapper> {
  /**
   * Consulted on every get(), so each mapper built receives whatever this provider yields at that
   * moment; this factory caches nothing.
   */
  private final Provider<DomainAbstractItemMapper> domainAbstractItemMapperProvider;

  private final Provider<DomainPaginationViewMapper> domainPaginationViewMapperProvider;

  public SearchDomainItemsMapper_Factory(
      Provider<DomainAbstractItemMapper> domainAbstractItemMapperProvider,
      Provider<DomainPaginationViewMapper> domainPaginationViewMapperProvider) {
    this.domainAbstractItemMapperProvider = domainAbstractItemMapperProvider;
    this.domainPaginationViewMapperProvider = domainPaginationViewMapperProvider;
  }

  @Override
  public SearchDomainItemsMapper get() {
    // Java evaluates arguments left to right, so the item mapper is obtained before the pagination
    // mapper.
    return newInstance(domainAbstractItemMapperProvider.get(), domainPaginationViewMapperProvider.get());
  }

  public static SearchDomainItemsMapper_Factory create(
      Provider<DomainAbstractItemMapper> domainAbstractItemMapperProvider,
      Provider<DomainPaginationViewMapper> domainPaginationViewMapperProvider) {
    return new SearchDomainItemsMapper_Factory(domainAbstractItemMapperProvider, domainPaginationViewMapperProvider);
  }

  public static SearchDomainItemsMapper newInstance(DomainAbstractItemMapper domainAbstractItemMapper,
      DomainPaginationViewMapper domainPaginationViewMapper) {
    return new SearchDomainItemsMapper(domainAbstractItemMapper, domainPaginationViewMapper);
  }
}
