/*
 * Assembles a DomainAbstractItemMapper from four narrower mappers: a member mapper, a category
 * item mapper, a show item mapper and a video item mapper. Each one has its own provider, and
 * those providers are resolved only when get() runs. get() then hands the four mappers to
 * newInstance() in member, category, show, video order. DomainAbstractItemMapper is in turn a
 * constructor dependency of both DomainItemsMapper and ExploreScreenSource, so the object built
 * here feeds both of them.
 */
package com.valroto.data.dcg.mapping;

import com.valroto.data.dcg.mapping.abstractItem.DomainCategoryItemMapper;
import com.valroto.data.dcg.mapping.abstractItem.DomainMemberMapper;
import com.valroto.data.dcg.mapping.abstractItem.DomainShowItemMapper;
import com.valroto.data.dcg.mapping.abstractItem.DomainVideoItemMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class DomainAbstractItemMapper_Factory implements Factory<DomainAbstractItemMapper> {
  /**
   * The four provider fields are never reassigned after construction, so one factory keeps drawing
   * from the same four sources.
   */
  private final Provider<DomainMemberMapper> domainMemberMapperProvider;

  private final Provider<DomainCategoryItemMapper> domainCategoryItemMapperProvider;

  private final Provider<DomainShowItemMapper> domainShowItemMapperProvider;

  private final Provider<DomainVideoItemMapper> domainVideoItemMapperProvider;

  public DomainAbstractItemMapper_Factory(
      Provider<DomainMemberMapper> domainMemberMapperProvider,
      Provider<DomainCategoryItemMapper> domainCategoryItemMapperProvider,
      Provider<DomainShowItemMapper> domainShowItemMapperProvider,
      Provider<DomainVideoItemMapper> domainVideoItemMapperProvider) {
    this.domainMemberMapperProvider = domainMemberMapperProvider;
    this.domainCategoryItemMapperProvider = domainCategoryItemMapperProvider;
    this.domainShowItemMapperProvider = domainShowItemMapperProvider;
    this.domainVideoItemMapperProvider = domainVideoItemMapperProvider;
  }

  @Override
  public DomainAbstractItemMapper get() {
    // Each provider is queried exactly once per call. The argument order must match the
    // DomainAbstractItemMapper constructor: member, category, show, then video.
    return newInstance(domainMemberMapperProvider.get(), domainCategoryItemMapperProvider.get(), domainShowItemMapperProvider.get(), domainVideoItemMapperProvider.get());
  }

  public static DomainAbstractItemMapper_Factory create(
      Provider<DomainMemberMapper> domainMemberMapperProvider,
      Provider<DomainCategoryItemMapper> domainCategoryItemMapperProvider,
      Provider<DomainShowItemMapper> domainShowItemMapperProvider,
      Provider<DomainVideoItemMapper> domainVideoItemMapperProvider) {
    // Only stores the providers; no mapper is built until get() is called.
    return new DomainAbstractItemMapper_Factory(domainMemberMapperProvider, domainCategoryItemMapperProvider, domainShowItemMapperProvider, domainVideoItemMapperProvider);
  }

  /**
   * Direct construction path that takes ready-made mappers and skips the providers.
   */
  public static DomainAbstractItemMapper newInstance(DomainMemberMapper domainMemberMapper,
      DomainCategoryItemMapper domainCategoryItemMapper,
      DomainShowItemMapper domainShowItemMapper,
      DomainVideoItemMapper domainVideoItemMapper) {
    return new DomainAbstractItemMapper(domainMemberMapper, domainCategoryItemMapper, domainShowItemMapper, domainVideoItemMapper);
  }
}
