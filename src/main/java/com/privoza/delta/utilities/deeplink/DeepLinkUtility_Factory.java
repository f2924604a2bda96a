/*
 * Creates DeepLinkUtility objects for Dagger. create returns one shared factory held in a lazily
 * loaded holder class, while each get call builds a new utility through newInstance.
 */
package com.privoza.delta.utilities.deeplink;

import dagger.internal.Factory;

public final class DeepLinkUtility_Factory implements Factory<DeepLinkUtility> {
  @Override
  public DeepLinkUtility get() {
    return newInstance();
  }

  public static DeepLinkUtility_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeepLinkUtility newInstance() {
    return new DeepLinkUtility();
  }

  private static final class InstanceHolder {
    private static final DeepLinkUtility_Factory INSTANCE = new DeepLinkUtility_Factory();
  }
}
