/*
 * Stateless factory that returns a new PurchasesResponseMapper on every get. The one shared
 * factory instance lives in a nested holder class and is created on the first getInstance call.
 */
package app.billing5;

import dagger.internal.Factory;

public final class SingletonKeyProvider implements Factory<PurchasesResponseMapper> {
  public static SingletonKeyProvider getInstance() {
    return InstanceHolder.getInstance();
  }

  public static PurchasesResponseMapper createResult() {
    return new PurchasesResponseMapper();
  }

  @Override
  public PurchasesResponseMapper get() {
    return createResult();
  }

  private static abstract class InstanceHolder {
    private static final SingletonKeyProvider INSTANCE = new SingletonKeyProvider();

    static SingletonKeyProvider getInstance() {
      return InstanceHolder.INSTANCE;
    }
  }
}
