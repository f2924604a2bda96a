/*
 * Provides DiscoveryLoginStatusInteractor instances through a factory with no dependencies. Every
 * create() call returns one shared factory object, while get() still builds a new interactor each
 * time.
 */
package com.privoza.delta.common.discovery;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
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

  // The holder defers building the shared factory until create() first touches it, relying on JVM
  // class initialisation for one-time setup.
  private static final class InstanceHolder {
    private static final DiscoveryLoginStatusInteractor_Factory INSTANCE = new DiscoveryLoginStatusInteractor_Factory();
  }
}
