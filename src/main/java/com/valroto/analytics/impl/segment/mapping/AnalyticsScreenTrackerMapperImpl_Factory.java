/*
 * Supplies AnalyticsScreenTrackerMapperImpl objects, which take no dependencies. create() always
 * returns the one shared factory, while get() and newInstance() build a new mapper on each call.
 */
package com.valroto.analytics.impl.segment.mapping;

import dagger.internal.Factory;

public final class AnalyticsScreenTrackerMapperImpl_Factory implements Factory {
  @Override
  public AnalyticsScreenTrackerMapperImpl get() {
    return newInstance();
  }

  public static AnalyticsScreenTrackerMapperImpl_Factory create() {
    return InstanceHolder.instance();
  }

  public static AnalyticsScreenTrackerMapperImpl newInstance() {
    return new AnalyticsScreenTrackerMapperImpl();
  }

  /**
   * The holder class is initialized on the first instance() call, so the shared factory is built
   * then, exactly once per class loader.
   */
  private static final class InstanceHolder {
    private static final AnalyticsScreenTrackerMapperImpl_Factory INSTANCE = new AnalyticsScreenTrackerMapperImpl_Factory();

    static AnalyticsScreenTrackerMapperImpl_Factory instance() {
      return INSTANCE;
    }
  }
}
