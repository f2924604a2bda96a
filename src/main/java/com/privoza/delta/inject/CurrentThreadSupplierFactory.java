/*
 * Produces OfflineManager values from ServiceModule.Companion.provideOfflineManager. It needs no
 * inputs, so one shared factory instance serves every caller.
 */
package com.privoza.delta.inject;

import app.download.model.OfflineManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CurrentThreadSupplierFactory implements Factory<OfflineManager> {
  public static CurrentThreadSupplierFactory create() {
    return CurrentThreadSupplierFactory.SingletonHolder.instance();
  }

  public static OfflineManager newInstance() {
    return Preconditions.checkNotNull(ServiceModule.Companion.provideOfflineManager());
  }

  @Override
  public OfflineManager get() {
    return newInstance();
  }

  /**
   * The holder class is initialized once, on the first call to create(), so every create() returns
   * the same INSTANCE.
   */
  private static abstract class SingletonHolder {
    private static final CurrentThreadSupplierFactory INSTANCE = new CurrentThreadSupplierFactory();

    static CurrentThreadSupplierFactory instance() {
      return INSTANCE;
    }
  }
}
