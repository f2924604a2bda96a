/*
 * Supplies IapReceiptInteractor objects for Dagger. With no dependencies, one shared factory is
 * enough, yet each get still constructs a new interactor.
 */
package com.privoza.delta.common.iap;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class IapReceiptInteractor_Factory implements Factory<IapReceiptInteractor> {
  @Override
  public IapReceiptInteractor get() {
    return newInstance();
  }

  public static IapReceiptInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IapReceiptInteractor newInstance() {
    return new IapReceiptInteractor();
  }

  /**
   * The holder class creates INSTANCE once, the first time create touches it.
   */
  private static final class InstanceHolder {
    private static final IapReceiptInteractor_Factory INSTANCE = new IapReceiptInteractor_Factory();
  }
}
