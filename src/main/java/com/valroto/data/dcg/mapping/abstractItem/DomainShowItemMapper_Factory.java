/*
 * Produces DomainShowItemMapper objects without dependencies, through one shared factory instance.
 */
package com.valroto.data.dcg.mapping.abstractItem;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DomainShowItemMapper_Factory implements Factory<DomainShowItemMapper> {
  @Override
  public DomainShowItemMapper get() {
    return newInstance();
  }

  public static DomainShowItemMapper_Factory create() {
    // Always returns the same factory, while get() still builds a new mapper every time.
    return InstanceHolder.INSTANCE;
  }

  public static DomainShowItemMapper newInstance() {
    return new DomainShowItemMapper();
  }

  private static final class InstanceHolder {
    private static final DomainShowItemMapper_Factory INSTANCE = new DomainShowItemMapper_Factory();
  }
}
