/*
 * Provides OfflineHomeFragment instances, each one new, through a single shared factory object
 * that needs no dependencies.
 */
package com.privoza.delta.fragment.offlinehome;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OfflineHomeFragment_Factory implements Factory<OfflineHomeFragment> {
  @Override
  public OfflineHomeFragment get() {
    return newInstance();
  }

  public static OfflineHomeFragment_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OfflineHomeFragment newInstance() {
    return new OfflineHomeFragment();
  }

  // The holder class is initialised on the first create call only. JVM class initialisation then
  // makes every caller share one INSTANCE.
  private static final class InstanceHolder {
    private static final OfflineHomeFragment_Factory INSTANCE = new OfflineHomeFragment_Factory();
  }
}
