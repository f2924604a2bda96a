/*
 * Produces DomainPaginationViewMapper objects, which need no dependencies, through one shared
 * factory instance.
 */
package com.valroto.data.dcg.mapping;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DomainPaginationViewMapper_Factory implements Factory<DomainPaginationViewMapper> {
  @Override
  public DomainPaginationViewMapper get() {
    return newInstance();
  }

  public static DomainPaginationViewMapper_Factory create() {
    // Always returns the same factory object, while get() creates a new mapper on each call.
    return InstanceHolder.INSTANCE;
  }

  public static DomainPaginationViewMapper newInstance() {
    return new DomainPaginationViewMapper();
  }

  /**
   * Holder class defers creating INSTANCE until create() is first called.
   */
  private static final class InstanceHolder {
    private static final DomainPaginationViewMapper_Factory INSTANCE = new DomainPaginationViewMapper_Factory();
  }
}
