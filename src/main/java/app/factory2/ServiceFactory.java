/*
 * Dagger factory with no dependencies: one shared factory instance lives in a holder class loaded
 * on first getInstance, while get and create build a new Service each call.
 */
package app.factory2;

import dagger.internal.Factory;


public final class ServiceFactory implements Factory {
  private static abstract class SingletonHolder {
    static ServiceFactory getInstance() {
        return INSTANCE;
    }

    private static final ServiceFactory INSTANCE = new ServiceFactory();
  }

  public static ServiceFactory getInstance() {
    return ServiceFactory.SingletonHolder.getInstance();
  }

  public static Service create() {
    return new Service();
  }

  @Override
  public Service get() {
    return create();
  }
}
