/*
 * Produces DomainMemberMapper objects, which need no dependencies, via a single shared factory.
 */
package com.valroto.data.dcg.mapping.abstractItem;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DomainMemberMapper_Factory implements Factory<DomainMemberMapper> {
  @Override
  public DomainMemberMapper get() {
    return newInstance();
  }

  public static DomainMemberMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DomainMemberMapper newInstance() {
    return new DomainMemberMapper();
  }

  /**
   * The holder class is loaded on first create(), which makes INSTANCE lazy and thread-safe.
   */
  private static final class InstanceHolder {
    private static final DomainMemberMapper_Factory INSTANCE = new DomainMemberMapper_Factory();
  }
}
