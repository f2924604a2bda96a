/*
 * Dagger factory with no dependencies: one shared factory instance lives in a holder class loaded
 * on first getInstance, while get and create build a new CursorColumns each call.
 */
package app.factory2;

import dagger.internal.Factory;


public final class CacheFactory implements Factory {
  private static abstract class SingletonHolder {
    static CacheFactory getInstance() {
        return INSTANCE;
    }

    private static final CacheFactory INSTANCE = new CacheFactory();
  }

  public static CacheFactory getInstance() {
    return CacheFactory.SingletonHolder.getInstance();
  }

  public static CursorColumns create() {
    return new CursorColumns();
  }

  @Override
  public CursorColumns get() {
    return create();
  }
}
