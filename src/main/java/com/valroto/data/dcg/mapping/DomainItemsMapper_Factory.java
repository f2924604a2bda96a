/*
 * Builds DomainItemsMapper objects by pairing a DomainAbstractItemMapper with a
 * DomainPaginationViewMapper. Both arrive through providers that the constructor only stores. Each
 * get() call resolves both providers and wraps the results in a new DomainItemsMapper.
 */
package com.valroto.data.dcg.mapping;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class DomainItemsMapper_Factory implements Factory<DomainItemsMapper> {
  private final Provider<DomainAbstractItemMapper> domainAbstractItemMapperProvider;

  private final Provider<DomainPaginationViewMapper> domainPaginationViewMapperProvider;

  public DomainItemsMapper_Factory(
      Provider<DomainAbstractItemMapper> domainAbstractItemMapperProvider,
      Provider<DomainPaginationViewMapper> domainPaginationViewMapperProvider) {
    this.domainAbstractItemMapperProvider = domainAbstractItemMapperProvider;
    this.domainPaginationViewMapperProvider = domainPaginationViewMapperProvider;
  }

  @Override
  public DomainItemsMapper get() {
    // The abstract item mapper is resolved before the pagination mapper. A new DomainItemsMapper
    // is returned even when the providers hand back shared mappers.
    return newInstance(domainAbstractItemMapperProvider.get(), domainPaginationViewMapperProvider.get());
  }

  public static DomainItemsMapper_Factory create(
      Provider<DomainAbstractItemMapper> domainAbstractItemMapperProvider,
      Provider<DomainPaginationViewMapper> domainPaginationViewMapperProvider) {
    return new DomainItemsMapper_Factory(domainAbstractItemMapperProvider, domainPaginationViewMapperProvider);
  }

  /**
   * Lets callers that hold both mappers build the result without providers.
   */
  public static DomainItemsMapper newInstance(
      DomainAbstractItemMapper domainAbstractItemMapper,
      DomainPaginationViewMapper domainPaginationViewMapper) {
    return new DomainItemsMapper(domainAbstractItemMapper, domainPaginationViewMapper);
  }
}
