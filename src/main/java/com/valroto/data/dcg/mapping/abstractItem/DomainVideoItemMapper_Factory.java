/*
 * Produces DomainVideoItemMapper objects, which need no dependencies, through a single shared
 * factory.
 */
package com.valroto.data.dcg.mapping.abstractItem;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DomainVideoItemMapper_Factory implements Factory<DomainVideoItemMapper> {
  @Override
  public DomainVideoItemMapper get() {
    return newInstance();
  }

  public static DomainVideoItemMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DomainVideoItemMapper newInstance() {
    return new DomainVideoItemMapper();
  }

  /**
   * INSTANCE is created only when create() first loads this holder class.
   */
  private static final class InstanceHolder {
    private static final DomainVideoItemMapper_Factory INSTANCE = new DomainVideoItemMapper_Factory();
  }
}
