/*
 * Dagger factory that returns a new AppDependency on every get(); the factory itself is a single
 * instance, created through a nested holder class when first requested.
 */
package app.core;

import dagger.internal.Factory;

public final class HolderProvider implements Factory {
  public static HolderProvider getInstance() {
    return Holder.getInstance();
  }

  public static AppDependency newHolder() {
    return new AppDependency();
  }

  private abstract static class Holder {

    private static final HolderProvider INSTANCE = new HolderProvider();

    static HolderProvider getInstance() {
      return INSTANCE;
    }
  }

  @Override
  public AppDependency get() {
    return newHolder();
  }
}
