/*
 * Supplies VelsaVioVerbosityMapper objects, which take no dependencies. create() returns one
 * shared factory, while get() and newInstance() build a new mapper every time.
 */
package com.valroto.analytics.impl.telemetry.mapper;

import dagger.internal.Factory;

public final class VelsaVioVerbosityMapper_Factory implements Factory {
  @Override
  public VelsaVioVerbosityMapper get() {
    return newInstance();
  }

  public static VelsaVioVerbosityMapper_Factory create() {
    return InstanceHolder.instance();
  }

  public static VelsaVioVerbosityMapper newInstance() {
    return new VelsaVioVerbosityMapper();
  }

  /**
   * INSTANCE is built once, when this holder class is initialized on the first call to instance().
   */
  private static final class InstanceHolder {
    private static final VelsaVioVerbosityMapper_Factory INSTANCE = new VelsaVioVerbosityMapper_Factory();

    static VelsaVioVerbosityMapper_Factory instance() {
      return INSTANCE;
    }
  }
}
