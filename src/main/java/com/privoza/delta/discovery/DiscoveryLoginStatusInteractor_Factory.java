/*
 * Supplies DiscoveryLoginStatusInteractor to Dagger through one shared factory; each get builds a
 * new interactor, which needs no dependencies.
 */
package com.privoza.delta.discovery;

import dagger.internal.Factory;

public final class DiscoveryLoginStatusInteractor_Factory implements Factory<DiscoveryLoginStatusInteractor> {
  @Override
  public DiscoveryLoginStatusInteractor get() {
    return newInstance();
  }

  public static DiscoveryLoginStatusInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DiscoveryLoginStatusInteractor newInstance() {
    return new DiscoveryLoginStatusInteractor();
  }

  /**
   * Java loads the holder class only on first use, so the shared factory is created once and
   * lazily.
   */
  private static final class InstanceHolder {
    private static final DiscoveryLoginStatusInteractor_Factory INSTANCE = new DiscoveryLoginStatusInteractor_Factory();
  }
}
