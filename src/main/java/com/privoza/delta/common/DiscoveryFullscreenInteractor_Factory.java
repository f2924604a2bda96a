/*
 * Supplies DiscoveryFullscreenInteractor, which takes no dependencies, so the factory holds no
 * state and one shared factory serves every caller.
 */
package com.privoza.delta.common;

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
public final class DiscoveryFullscreenInteractor_Factory implements Factory<DiscoveryFullscreenInteractor> {
  @Override
  public DiscoveryFullscreenInteractor get() {
    // Nothing here caches the interactor, so each get() returns a new one.
    return newInstance();
  }

  public static DiscoveryFullscreenInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DiscoveryFullscreenInteractor newInstance() {
    return new DiscoveryFullscreenInteractor();
  }

  // Lazy holder: INSTANCE is created on the first create() call, and class initialization makes
  // that thread-safe.
  private static final class InstanceHolder {
    private static final DiscoveryFullscreenInteractor_Factory INSTANCE = new DiscoveryFullscreenInteractor_Factory();
  }
}
