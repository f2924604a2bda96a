/*
 * Produces DomainCustomViewMapper objects, which take no dependencies, so a single shared factory
 * serves every caller.
 */
package com.valroto.data.dcg.mapping;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DomainCustomViewMapper_Factory implements Factory<DomainCustomViewMapper> {
  @Override
  public DomainCustomViewMapper get() {
    // Only the factory is shared; each get() still returns a new mapper.
    return newInstance();
  }

  public static DomainCustomViewMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DomainCustomViewMapper newInstance() {
    return new DomainCustomViewMapper();
  }

  /**
   * The JVM initializes INSTANCE lazily and thread-safely, the first time create() touches this
   * holder.
   */
  private static final class InstanceHolder {
    private static final DomainCustomViewMapper_Factory INSTANCE = new DomainCustomViewMapper_Factory();
  }
}
