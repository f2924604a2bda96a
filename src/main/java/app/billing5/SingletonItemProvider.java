/*
 * Stateless factory that returns a new PurchaseMapper on every get. The single shared factory is
 * created by the holder class on the first getInstance call.
 */
package app.billing5;

import dagger.internal.Factory;

public final class SingletonItemProvider implements Factory<PurchaseMapper> {
  public static SingletonItemProvider getInstance() {
    return InstanceHolder.getInstance();
  }

  public static PurchaseMapper createResult() {
    return new PurchaseMapper();
  }

  @Override
  public PurchaseMapper get() {
    return createResult();
  }

  private static abstract class InstanceHolder {
    private static final SingletonItemProvider INSTANCE = new SingletonItemProvider();

    static SingletonItemProvider getInstance() {
      return INSTANCE;
    }
  }
}
