/*
 * Produces DomainCategoryItemMapper objects, which take no dependencies, through one lazily
 * created shared factory.
 */
package com.valroto.data.dcg.mapping.abstractItem;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DomainCategoryItemMapper_Factory implements Factory<DomainCategoryItemMapper> {
  @Override
  public DomainCategoryItemMapper get() {
    // Each call returns a new mapper; only the factory itself is shared.
    return newInstance();
  }

  public static DomainCategoryItemMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DomainCategoryItemMapper newInstance() {
    return new DomainCategoryItemMapper();
  }

  private static final class InstanceHolder {
    private static final DomainCategoryItemMapper_Factory INSTANCE = new DomainCategoryItemMapper_Factory();
  }
}
