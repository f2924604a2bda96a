/*
 * Builds DomainScreenPanelMapper objects from a DomainCustomViewMapper and a DomainItemsMapper,
 * both resolved from providers inside get(). Constructing a DomainItemsMapper itself needs a
 * DomainAbstractItemMapper and a DomainPaginationViewMapper. Supplying the items mapper can
 * therefore pull in that whole chain of mappers.
 */
package com.valroto.data.dcg.mapping;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class DomainScreenPanelMapper_Factory implements Factory<DomainScreenPanelMapper> {
  private final Provider<DomainCustomViewMapper> domainCustomViewMapperProvider;

  private final Provider<DomainItemsMapper> domainItemsMapperProvider;

  public DomainScreenPanelMapper_Factory(
      Provider<DomainCustomViewMapper> domainCustomViewMapperProvider,
      Provider<DomainItemsMapper> domainItemsMapperProvider) {
    this.domainCustomViewMapperProvider = domainCustomViewMapperProvider;
    this.domainItemsMapperProvider = domainItemsMapperProvider;
  }

  @Override
  public DomainScreenPanelMapper get() {
    // The custom view mapper is resolved first, then the items mapper, matching the constructor's
    // parameter order.
    return newInstance(domainCustomViewMapperProvider.get(), domainItemsMapperProvider.get());
  }

  public static DomainScreenPanelMapper_Factory create(
      Provider<DomainCustomViewMapper> domainCustomViewMapperProvider,
      Provider<DomainItemsMapper> domainItemsMapperProvider) {
    return new DomainScreenPanelMapper_Factory(domainCustomViewMapperProvider, domainItemsMapperProvider);
  }

  /**
   * Direct construction path for callers that already hold both mappers.
   */
  public static DomainScreenPanelMapper newInstance(
      DomainCustomViewMapper domainCustomViewMapper, DomainItemsMapper domainItemsMapper) {
    return new DomainScreenPanelMapper(domainCustomViewMapper, domainItemsMapper);
  }
}
