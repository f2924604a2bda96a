/*
 * Stateless factory that returns a new BillingStatusMapper on every get. The one shared factory
 * instance lives in a nested holder class and is created on the first getInstance call.
 */
package app.billing5;

import dagger.internal.Factory;

public final class SingletonResultProvider implements Factory<BillingStatusMapper> {
  public static SingletonResultProvider getInstance() {
    return InstanceHolder.getInstance();
  }

  public static BillingStatusMapper createResult() {
    return new BillingStatusMapper();
  }

  @Override
  public BillingStatusMapper get() {
    return createResult();
  }

  private static abstract class InstanceHolder {
    private static final SingletonResultProvider INSTANCE = new SingletonResultProvider();

    static SingletonResultProvider getInstance() {
      return INSTANCE;
    }
  }
}
