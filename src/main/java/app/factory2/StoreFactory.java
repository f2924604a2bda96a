/*
 * Dagger factory with no dependencies: one shared factory instance lives in a holder class loaded
 * on first getInstance, while get and create build a new DeviceLimitViewModel each call.
 */
package app.factory2;

import dagger.internal.Factory;


public final class StoreFactory implements Factory {
  private static abstract class SingletonHolder {
    static StoreFactory getInstance() {
        return INSTANCE;
    }

    private static final StoreFactory INSTANCE = new StoreFactory();
  }

  public static StoreFactory getInstance() {
    return StoreFactory.SingletonHolder.getInstance();
  }

  public static DeviceLimitViewModel create() {
    return new DeviceLimitViewModel();
  }

  @Override
  public DeviceLimitViewModel get() {
    return create();
  }
}
