/*
 * Supplies PurchaseSourceProvider objects with no dependencies. create() always hands back the
 * same factory, while get() and newInstance() build a new provider object on each call.
 */
package com.valroto.analytics.impl.segment.provider;

import dagger.internal.Factory;

public final class PurchaseSourceProvider_Factory implements Factory {
  @Override
  public PurchaseSourceProvider get() {
    return newInstance();
  }

  public static PurchaseSourceProvider_Factory create() {
    return InstanceHolder.instance();
  }

  public static PurchaseSourceProvider newInstance() {
    return new PurchaseSourceProvider();
  }

  /**
   * The shared factory is created once, when this holder class is initialized on the first
   * instance() call.
   */
  private static final class InstanceHolder {
    private static final PurchaseSourceProvider_Factory INSTANCE = new PurchaseSourceProvider_Factory();

    static PurchaseSourceProvider_Factory instance() {
      return INSTANCE;
    }
  }
}
