/*
 * Supplies ScreenTrackerMapperImpl objects, which need no dependencies. create() returns one
 * shared factory, while get() and newInstance() construct a new mapper on every call.
 */
package com.valroto.analytics.impl.segment.mapping;

import dagger.internal.Factory;

public final class ScreenTrackerMapperImpl_Factory implements Factory {
  @Override
  public ScreenTrackerMapperImpl get() {
    return newInstance();
  }

  public static ScreenTrackerMapperImpl_Factory create() {
    return InstanceHolder.instance();
  }

  public static ScreenTrackerMapperImpl newInstance() {
    return new ScreenTrackerMapperImpl();
  }

  /**
   * INSTANCE is created when this holder class is first initialized, which happens on the first
   * instance() call.
   */
  private static final class InstanceHolder {
    private static final ScreenTrackerMapperImpl_Factory INSTANCE = new ScreenTrackerMapperImpl_Factory();

    static ScreenTrackerMapperImpl_Factory instance() {
      return INSTANCE;
    }
  }
}
